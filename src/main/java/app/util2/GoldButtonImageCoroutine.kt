/*
 * Shows, fills or hides a promo image button by user tier and connection. Premium users get it
 * hidden. Other users get the cached ads config's home header banner: the "ft" variant on Wi-Fi
 * and the "nonft" variant otherwise, loaded into the view by Glide. The chosen banner is also
 * written into the matching Ref holder, so the caller can read it after the call.
 */
package app.util2

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixtania.music.data.model.AdsConfigModel
import com.ixtania.music.utils.CommonUtils
import kotlin.jvm.internal.Ref

internal fun setGoldButton(
    ivPodcastGolbButton: ImageView,
    ftBanner: Ref.ObjectRef<AdsConfigModel.Ft?>,
    context: Context?,
    nonftBanner: Ref.ObjectRef<AdsConfigModel.Nonft?>,
) {
    val isPremiumUser = CommonUtils.isPremiumUser()
    if (!isPremiumUser) {
        ViewUtils.show(ivPodcastGolbButton)
        val isWifiConnected = CommonUtils.isWifiConnected()
        if (isWifiConnected) {
            ftBanner.element = CommonUtils.getAdsConfigFromCache().nudgeHomeHeaderBanner.ft
            if (!TextUtils.isEmpty(ftBanner.element?.image_url)) {
                // The !! holds because the emptiness check above passed, so image_url is non-null
                // here.
                val imageUrl = ftBanner.element?.image_url!!
                // With a null context the button stays shown by the show call above, but no image
                // is loaded into it.
                if (context != null) {
                    try {
                        // RESOURCE keeps the decoded image in Glide's disk cache. Any exception
                        // while starting the load is printed, and the view keeps whatever it
                        // showed before.
                        Glide.with(context).load(imageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivPodcastGolbButton)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // A missing or empty banner URL hides the button that was shown above, so a free
                // user on Wi-Fi can still end up with no button.
                ViewUtils.hide(ivPodcastGolbButton)
            }
        } else {
            nonftBanner.element = CommonUtils.getAdsConfigFromCache().nudgeHomeHeaderBanner.nonft
            if (!TextUtils.isEmpty(nonftBanner.element?.image_url)) {
                val imageUrl = nonftBanner.element?.image_url!!
                if (context != null) {
                    try {
                        Glide.with(context).load(imageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivPodcastGolbButton)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                ViewUtils.hide(ivPodcastGolbButton)
            }
        }
    } else {
        ViewUtils.hide(ivPodcastGolbButton)
    }
}
