package app.ui.adapter

import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * Logs the banner ad's lifecycle events and adds top spacing to the banner slot once an ad loads.
 */
class HomeBucketBannerAdListener(
    val holder: EpisodeAdapter.BannerAdHolder,
    val adapter: EpisodeAdapter,
) : AdListener() {
    override fun onAdClicked() {
        // Code to be executed when the user clicks on an ad.
        CommonUtils.logDebugMessage("HomeBucketBannerAds", "onAdClicked")
    }

    override fun onAdClosed() {
        // Code to be executed when the user is about to return
        // to the app after tapping on an ad.
        CommonUtils.logDebugMessage("HomeBucketBannerAds", "onAdClosed")
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Code to be executed when an ad request fails.
        CommonUtils.logDebugMessage("HomeBucketBannerAds", "Failed-" + adError.message)
    }

    override fun onAdImpression() {
        // This is the only callback here that calls super; the other overrides replace the base
        // behaviour completely.
        super.onAdImpression()
        CommonUtils.logDebugMessage("HomeBucketBannerAds", "onAdImpression")
    }

    override fun onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        CommonUtils.logDebugMessage("HomeBucketBannerAds", "Loaded")
        // Spacing is added only after a load, so a slot whose ad fails keeps no top gap.
        val frameLayout = holder.holderItemView
        val layout_height =
            adapter.context.resources.getDimensionPixelSize(R.dimen.common_two_bucket_space_listing_page)
        // The margin is set only when the parent's layout params support margins; otherwise
        // nothing changes.
        if (frameLayout.getLayoutParams() is ViewGroup.MarginLayoutParams) {
            val mlp = frameLayout.getLayoutParams() as ViewGroup.MarginLayoutParams
            mlp.topMargin = layout_height
            // Changing the margin does nothing until requestLayout runs a new layout pass.
            frameLayout.requestLayout()
        }
    }

    override fun onAdOpened() {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
        CommonUtils.logDebugMessage("HomeBucketBannerAds", "onAdOpened")
    }
}
