package com.dorvero.android.ads.tracking;

import java.util.List;

/** Stand-in for the Dorvero ad SDK's event tracker (not served; ads are not rebuilt): sends nothing. */
public class AdEventTracker {
    public void trackErrors(List<String> urls) {
    }

    public void trackEvents(List<String> urls) {
    }

    public void trackImpressions(List<String> urls) {
    }

    public void trackClicks(List<String> urls) {
    }
}
