/*
 * Loads the sticky bottom banner ad after a five-second wait and reacts to its lifecycle events.
 * invokeSuspend picks the ad unit, has BannerAdLoader build a banner into the activity's sticky ad
 * container on the main thread, and then attaches BottomAdListener. The listener keeps the
 * activity's isBottomAdLoaded flag in step with load, failure and close events. When the ad loads,
 * it also draws a gradient on the remove-ads view, shows the ad if the activity wants it, and sets
 * a click handler on that view.
 */
package com.ixtania.music.ui.base

import android.graphics.Color
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import app.listener.DispatchClickListener

class LoadBottomAdsCoroutine(
    private val useCustomAdUnit: Boolean,
    private val adUnitId: String,
    private val activity: BaseActivity,
) {

    suspend fun invokeSuspend() {
        // The 5000 ms delay suspends the coroutine, not the thread, before any ad work starts.
        delay(5000)

        val stickyAdUnitId = "/0000000000/STICKY_AD_UNIT_ID"
        // The custom unit is used only when it is requested and non-empty; in every other case the
        // fixed sticky unit applies.
        val stickyId = if (useCustomAdUnit && !TextUtils.isEmpty(adUnitId)) adUnitId else stickyAdUnitId

        // The banner is built on the main dispatcher, and await returns the created view to this
        // coroutine.
        val adView = CoroutineScope(Dispatchers.Main).async {
            BannerAdLoader(activity, stickyId).load()
        }.await()

        adView.adListener = BottomAdListener(activity)
    }

    class BottomAdListener(private val activity: BaseActivity) : AdListener() {
        override fun onAdClosed() {
            activity.isBottomAdLoaded = false
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            CommonUtils.logDebugMessage("loadBottomAds", "Failed-${adError.message}")
            activity.isBottomAdLoaded = false
        }

        override fun onAdClicked() = Unit

        override fun onAdOpened() = Unit

        override fun onAdLoaded() {
            CommonUtils.logDebugMessage("loadBottomAds", "Loaded")

            val gradientColors = intArrayOf(
                Color.parseColor("#2b68e8"),
                Color.parseColor("#2ca1f7")
            )
            val positions = floatArrayOf(0f, 1f)
            val radii = floatArrayOf(
                activity.resources.getDimensionPixelSize(R.dimen.dimen_7).toFloat(),
                activity.resources.getDimensionPixelSize(R.dimen.dimen_7).toFloat(),
                activity.resources.getDimensionPixelSize(R.dimen.dimen_7).toFloat(),
                activity.resources.getDimensionPixelSize(R.dimen.dimen_7).toFloat(),
                activity.resources.getDimensionPixelSize(R.dimen.dimen_0).toFloat(),
                activity.resources.getDimensionPixelSize(R.dimen.dimen_0).toFloat(),
                activity.resources.getDimensionPixelSize(R.dimen.dimen_0).toFloat(),
                activity.resources.getDimensionPixelSize(R.dimen.dimen_0).toFloat()
            )
            CommonUtils.drawGradientView(
                84.564f,
                44.184f,
                268.92f,
                2.184f,
                radii,
                gradientColors,
                positions,
                activity,
                activity.findCachedViewById(R.id.clRemoveAds) as ConstraintLayout
            )

            // The flag is set whether or not the ad is shown now; showBottomAd runs only while
            // shouldShowBottomAd is true.
            activity.isBottomAdLoaded = true
            if (activity.shouldShowBottomAd) {
                activity.showBottomAd()
            }

            // The remove-ads click handler is set only after a successful load, and the safe call
            // skips it if the view is not found.
            activity.findCachedViewById(R.id.clRemoveAds)?.setOnClickListener(DispatchClickListener(activity, 1))
        }
    }
}

/**
 * load builds a standard AdSize.BANNER view for the given unit inside the activity's sticky ad
 * container and returns it.
 */
class BannerAdLoader(
    private val activity: BaseActivity,
    private val adUnit: String
) {

    fun load(): AdManagerAdView {
        val adSize = AdSize.BANNER
        return CommonUtils.createAdManagerBanner(
            activity,
            adUnit,
            adSize,
            activity.findCachedViewById(R.id.sticky_ad_view_container) as FrameLayout
        )
    }
}
