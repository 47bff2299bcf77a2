/*
 * Receives a loaded native ad for the audiobook detail adapter, puts it into the template view
 * with styles whose drawableRes is null, and sets the adapter's isLoadingAd so the ad listener
 * will show the view. When the ad has media content, isAdLoaded records whether it holds video.
 * Only video ads get VideoEventLogger, which logs each playback event under the MyApp tag.
 */
package app.ui.adapter

import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.tv.ads.controls.arX.ayUtQxibeXG
import com.ixtania.music.utils.CommonUtils
import i9.WFZ.sKiJ
import ui.text.DrawableHolder

class TemplateNativeAdLoader(
    private val templateView: TemplateView,
    private val holder: AudioBookDetailAdapter
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val styles = DrawableHolder()
        styles.drawableRes = null
        templateView.setStyles(styles)
        templateView.setNativeAd(nativeAd)
        // Set before the media check, so an ad without media content still marks the adapter as
        // loading.
        holder.isLoadingAd = true
        if (nativeAd.mediaContent != null) {
            // Runs only inside the null check, so isAdLoaded keeps its earlier value when
            // mediaContent is null.
            holder.isAdLoaded = nativeAd.mediaContent?.hasVideoContent()!!
            if (holder.isAdLoaded) {
                val vc = nativeAd.mediaContent?.videoController
                vc?.setVideoLifecycleCallbacks(VideoEventLogger())
            }
        }
    }
    class VideoEventLogger : VideoController.VideoLifecycleCallbacks() {
        override fun onVideoMute(isMuted: Boolean) {
            CommonUtils.logDebugMessage("MyApp", ayUtQxibeXG.videoMutedEvent)
        }
        override fun onVideoPlay() {
            CommonUtils.logDebugMessage("MyApp", "Video Played")
        }
        override fun onVideoPause() {
            CommonUtils.logDebugMessage("MyApp", "Video Paused")
        }
        override fun onVideoEnd() {
            CommonUtils.logDebugMessage("MyApp", sKiJ.PUQzisGgKsaGvb)
        }
        override fun onVideoStart() {
            CommonUtils.logDebugMessage("MyApp", "Video Started")
        }
    }
}
