/*
 * Handles the Google Mobile Ads callback for a loaded native ad. The ad is styled and shown in the
 * TemplateView, and the PlaylistRowAdapter records that an ad loaded and whether it carries video.
 * For video ads, lifecycle callbacks are attached that only log each playback event.
 */
package app.ui.adapter

import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.ixtania.music.utils.CommonUtils
import ui.text.DrawableHolder

class NativeAdLoadedListener(
        val templateView: TemplateView,
        val adState: PlaylistRowAdapter
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // The styles, whose holder has a null drawable, are applied before the ad is bound to the
        // template.
        val style = DrawableHolder()
        style.drawable = null

        templateView.setStyles(style)
        templateView.setNativeAd(nativeAd)

        // adLoaded becomes true for every loaded ad. hasVideo is updated only when media content
        // exists, so otherwise it keeps its earlier value.
        adState.adLoaded = true
        if ((nativeAd.mediaContent != null)) {
            adState.hasVideo = nativeAd.mediaContent!!.hasVideoContent()
            if (adState.hasVideo) {
                nativeAd.mediaContent?.videoController?.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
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
