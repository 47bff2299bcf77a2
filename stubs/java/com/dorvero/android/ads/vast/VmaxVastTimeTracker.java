package com.dorvero.android.ads.vast;

import com.dorvero.android.ads.common.data.ads.AdData;

/** Stand-in for the Dorvero ad SDK's VAST progress tracker (not served): tracks nothing. */
public class VmaxVastTimeTracker {
    public void execute(VmaxNativeVastView view, AdData ad) {
    }

    public boolean cancel(boolean mayInterrupt) {
        return true;
    }
}
