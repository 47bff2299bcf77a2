/*
 * Clears SplashActivity's reference to the splash ad once the ad has been shown, dismissed or has
 * failed. Only dismissal and failure call proceedAfterAd, so the activity moves on after the ad
 * closes, not when it appears.
 */
package com.ixtania.music.ui.main.view.activity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class SplashAdCallback(
    private val splashActivity: SplashActivity
 ) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        splashActivity.mSplashAd = null
        splashActivity.proceedAfterAd()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        splashActivity.mSplashAd = null
        splashActivity.proceedAfterAd()
    }

    override fun onAdShowedFullScreenContent() {
        splashActivity.mSplashAd = null
    }
}
