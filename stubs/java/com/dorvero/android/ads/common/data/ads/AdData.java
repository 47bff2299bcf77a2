package com.dorvero.android.ads.common.data.ads;

import java.util.List;

/**
 * Stand-in for the Dorvero ad SDK's loaded ad (not served; ads are not rebuilt). The stand-in
 * registry never holds one, so callers get none; an instance answers as an ad with no URLs.
 */
public class AdData {
    private boolean videoCompleted;

    public Object getSettings() {
        return null;
    }

    public String getLink() {
        return null;
    }

    public List<String> getErrorUrls() {
        return List.of();
    }

    public List<String> getEventUrls(String action) {
        return List.of();
    }

    public List<String> getImpressionUrls() {
        return List.of();
    }

    public List<String> getClickTrackingUrls() {
        return List.of();
    }

    public void onAdClicked() {
    }

    public void onAdInteraction() {
    }

    public void onFullScreenBegin() {
    }

    public boolean isVideoCompleted() {
        return videoCompleted;
    }

    public void setVideoCompleted(boolean completed, int position, int duration) {
        videoCompleted = completed;
    }

    public void setCompletionNotified(boolean notified) {
    }
}
