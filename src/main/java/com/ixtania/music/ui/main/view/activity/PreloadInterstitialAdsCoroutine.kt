/*
 * Starts loading a splash interstitial ad as soon as the object is constructed. The result goes to
 * SplashInterstitialLoadCallback, which stores the ad on the activity or clears it.
 */
package com.ixtania.music.ui.main.view.activity

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.ixtania.music.utils.CommonUtils

class PreloadInterstitialAdsCoroutine(private val activity:SplashActivity) {

    fun loadAd() {
        val adRequest = AdManagerAdRequest.Builder().build()
        CommonUtils.logDebugMessage("adLogger-1", "start")

        val listener = SplashInterstitialLoadCallback(activity)
        AdManagerInterstitialAd.load(
            activity,
            "YOUR_SPLASH_INTERSTITIAL_AD_UNIT_ID",
            adRequest,
            listener
        )
    }


    /**
     * Construction alone sends the request, so each new instance issues another load.
     */
    init{
        loadAd()
    }
}
