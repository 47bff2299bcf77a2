/*
 * Receives the outcome of the splash interstitial load started by PreloadInterstitialAdsCoroutine
 * and writes it into the SplashActivity's interstitialAd field. On failure the field is set to
 * null and the activity's runnable is removed from its handler. On success only the loaded ad is
 * stored, and the handler is left alone.
 */
package com.ixtania.music.ui.main.view.activity

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.ixtania.music.utils.CommonUtils

class SplashInterstitialLoadCallback(private val activity: SplashActivity) :
    AdManagerInterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        CommonUtils.logDebugMessage(activity.TAG,adError.message)
        activity.interstitialAd = null
        val domain = adError.domain
        val code = adError.code
        val message = adError.message

        CommonUtils.logDebugMessage(activity.TAG, "onAdFailedToLoad: adError:$adError")
        // Cancels any pending run of the activity's runnable once loading has failed.
        activity.handler.removeCallbacks(activity.runnable)
        CommonUtils.logDebugMessage("adLogger-4", "Close")
    }

    override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
        CommonUtils.logDebugMessage(activity.TAG, "Ad was loaded.")
        CommonUtils.logDebugMessage("adLogger-1", "Ad was loaded.")
        activity.interstitialAd = interstitialAd
    }
}
