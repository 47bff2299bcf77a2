/* Stand-in for the Google Mobile Ads SDK (its API of these versions is not served): a plain ad
 * service that never fills, so every load ends in onAdFailedToLoad. */
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

public abstract class NativeAd {
    public abstract MediaContent getMediaContent();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
