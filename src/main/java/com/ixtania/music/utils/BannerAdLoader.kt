/*
 * Starts an ad load into the given view using a plain request that carries no extra targeting.
 */
package com.ixtania.music.utils

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

class BannerAdLoader(private val view: AdManagerAdView) {

    suspend operator fun invoke() {
        val adRequest: AdManagerAdRequest = AdManagerAdRequest.Builder().build()
        view.loadAd(adRequest)
    }
}
