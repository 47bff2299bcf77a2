/*
 * Puts a loaded native ad into a TemplateView and updates the shared FeedAdState. Styles are
 * applied first, using a holder whose drawable is cleared, and then the ad is set. adRequested is
 * recorded on every load, and video ads get lifecycle callbacks that only log each playback event.
 */
package app.ui.adapter

import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.ixtania.music.utils.CommonUtils
import ui.text.DrawableHolder

class NativeAdListener(
    val templateView: TemplateView,
    val state: FeedAdState,
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val styles = DrawableHolder()
        styles.drawable = null
        templateView.setStyles(styles)
        templateView.setNativeAd(nativeAd)

        state.adRequested = true
        if (nativeAd.getMediaContent() != null) {
            // adShown is set from hasVideoContent: a video ad sets it to true and an image-only ad
            // sets it to false. When getMediaContent is null, the branch is skipped and the
            // earlier value stays.
            state.adShown = nativeAd.getMediaContent()?.hasVideoContent()!!
            if (state.adShown) {
                nativeAd.getMediaContent()?.videoController?.setVideoLifecycleCallbacks(object :
                    VideoController.VideoLifecycleCallbacks() {
                    override fun onVideoEnd() {
                        CommonUtils.logDebugMessage("MyApp", "Video Ended")
                    }

                    override fun onVideoMute(isMuted: Boolean) {
                        CommonUtils.logDebugMessage("MyApp", "Video Muted")
                    }

                    override fun onVideoPause() {
                        CommonUtils.logDebugMessage("MyApp", "Video Paused")
                    }

                    override fun onVideoPlay() {
                        CommonUtils.logDebugMessage("MyApp", "Video Played")
                    }

                    override fun onVideoStart() {
                        CommonUtils.logDebugMessage("MyApp", "Video Started")
                    }
                })
            }
        }
    }
}
