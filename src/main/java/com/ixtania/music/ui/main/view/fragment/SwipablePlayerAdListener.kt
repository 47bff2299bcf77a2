/*
 * Listens for the bottom sticky ad on the swipable player fragment and logs when it fails or
 * succeeds to load. On success it shows the ad container and binds the close button to a click
 * dispatcher for the fragment.
 */
package com.ixtania.music.ui.main.view.fragment

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.listeners.ClickDispatcher
import app.util2.ViewUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class SwipablePlayerAdListener(val fragment: SwipablePlayerViewFragment) : AdListener() {
    override fun onAdClosed() {
    }

    /**
     * Failure is only logged, so the container's visibility is left unchanged.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        CommonUtils.logDebugMessage("loadBottomAds", "Failed-" + adError.message)
    }

    override fun onAdOpened() {
    }

    override fun onAdClicked() {
    }

    override fun onAdLoaded() {
        CommonUtils.logDebugMessage("loadBottomAds", "Loaded")
        // Safe calls skip both steps when the fragment has no view.
        fragment.view?.findViewById<ConstraintLayout>(R.id.clStickyAdsMain)?.let { layout->
            ViewUtils.show(layout)
        }
        fragment.view?.findViewById<ImageView>(R.id.ivCloseStickyAd)?.let { closeAdView ->
            closeAdView.setOnClickListener(
                ClickDispatcher(
                    fragment,
                    19
                )
            )
        }
    }

}
