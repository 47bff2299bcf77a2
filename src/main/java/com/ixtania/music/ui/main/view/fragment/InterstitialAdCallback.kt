/*
 * Handles full-screen interstitial ad events for the swipable player fragment. Each callback first
 * clears the fragment's interstitialAd reference, then acts through the hosting MainActivity only
 * when the fragment is attached. A dismissal always ends in onInterstitialAdClosed, and showing
 * the ad pauses audio. A failure to show reports closure only for premium users; for others it
 * clears notifications instead.
 */
package com.ixtania.music.ui.main.view.fragment

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils

class InterstitialAdCallback(
    private val playerFragment: SwipablePlayerViewFragment
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        CommonUtils.logDebugMessage("PlayerAds:-", "InterstitialAd=> onAdDismissedFullScreenContent-Ad was dismissed.")
        playerFragment.interstitialAd = null

        playerFragment.activity?.let {
            if (!CommonUtils.isPremiumUser()) {
                // The list always holds exactly one string, because Kotlin turns a null track or
                // id into the text "null".
                val ids = arrayListOf(playerFragment.track?.contentId.toString())
                if (CommonUtils.hasItems(ids)) {
                    CommonUtils.clearNotifications(playerFragment.requireContext())
                }
                (it as MainActivity).onInterstitialAdClosed()
            } else {
                (it as MainActivity).onInterstitialAdClosed()
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        CommonUtils.logDebugMessage("PlayerAds:-", "InterstitialAd=> onAdFailedToShowFullScreenContent-Ad failed to show.")
        playerFragment.interstitialAd = null

        playerFragment.activity?.let {
            if (!CommonUtils.isPremiumUser()) {
                val ids = arrayListOf(playerFragment.track?.contentId.toString())
                // For content type "21", notifications are cleared and the method returns before
                // the id check; a null type compares as "null" and falls through.
                if (playerFragment.track?.contentType.toString().equals("21", false)) {
                    CommonUtils.clearNotifications(playerFragment.requireContext())
                    return
                }
                if (CommonUtils.hasItems(ids)) {
                    CommonUtils.clearNotifications(playerFragment.requireContext())
                }
            } else {
                (it as MainActivity).onInterstitialAdClosed()
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        CommonUtils.logDebugMessage("PlayerAds:-", "InterstitialAd=> onAdShowedFullScreenContent-Ad showed fullscreen content.")
        playerFragment.interstitialAd = null

        playerFragment.activity?.let {
            (it as MainActivity).pauseAudioPlayer()
        }
    }
}
