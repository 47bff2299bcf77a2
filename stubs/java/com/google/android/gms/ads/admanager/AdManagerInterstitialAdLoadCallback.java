/* Stand-in for the Google Mobile Ads SDK (its API of these versions is not served): a plain ad
 * service that never fills, so every load ends in onAdFailedToLoad. */
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdManagerInterstitialAdLoadCallback {
    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {}
    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
