/*
 * Loads a medium-rectangle ad manager banner into an EpisodeAdapter banner row once that row has
 * been laid out. The ad unit id comes from the adapter's item at position. The holder's isLoaded
 * flag stops later layout passes from creating more banners.
 */
package app.ui.adapter

import android.view.ViewTreeObserver
import com.google.android.gms.ads.AdSize
import com.ixtania.music.utils.CommonUtils

class BannerAdLayoutListener(
    val holder: EpisodeAdapter.BannerAdHolder,
    val position: Int,
    val adapter: EpisodeAdapter
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (!holder.isLoaded) {
            CommonUtils.logDebugMessage("HomeBucketBannerAds","position:" + position + " adUnitId-"+adapter.items.get(position)?.adUnitId)

            // The flag is set before the banner is built, so every later layout pass on this
            // holder skips creation.
            holder.isLoaded = true
            val banner = CommonUtils.createAdManagerBanner(
                adapter.context,
                adapter.items.get(position)?.adUnitId.toString(),
                AdSize.MEDIUM_RECTANGLE,
                holder.adContainer
            )

            // Set ad listener
            banner.adListener = HomeBucketBannerAdListener(holder, adapter);
        }
    }

}
