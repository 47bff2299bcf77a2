/* Stand-in for the Google Mobile Ads SDK (its API of these versions is not served): a plain ad
 * service that never fills, so every load ends in onAdFailedToLoad. */
package com.google.android.gms.ads;

public interface MediaContent {
    boolean hasVideoContent();
    float getDuration();
    VideoController getVideoController();
}
