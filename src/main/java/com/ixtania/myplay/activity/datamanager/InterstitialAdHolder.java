package com.ixtania.myplay.activity.datamanager;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

/**
 * A loaded interstitial waiting for its moment: the player shows it in place of a track.
 */
public class InterstitialAdHolder {

    private PublisherInterstitialAd interstitialAd;

    public void setInterstitialAd(PublisherInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public void show() {
        if (isLoaded()) {
            interstitialAd.show();
        }
    }
}
