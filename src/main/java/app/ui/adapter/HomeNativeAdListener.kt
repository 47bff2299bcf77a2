/*
 * Shows a loaded native ad in a TemplateView and records the outcome in a shared HomeAdState. The
 * template's styles are replaced with a holder whose drawable is cleared, and only then is the ad
 * set. After that, adRequested is marked, and for ads carrying video, lifecycle callbacks are
 * registered that only write debug log lines.
 */
package app.ui.adapter

import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.ixtania.music.utils.CommonUtils
import ui.text.DrawableHolder

class HomeNativeAdListener(
    val templateView: TemplateView,
    val state: HomeAdState,
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val styles = DrawableHolder()
        styles.drawable = null
        templateView.setStyles(styles)
        templateView.setNativeAd(nativeAd)

        state.adRequested = true
        if (nativeAd.getMediaContent() != null) {
            // adShown takes the media's hasVideoContent result. An ad with video gives true and an
            // image-only ad gives false. With no media content, this branch is skipped and adShown
            // keeps its previous value.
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
