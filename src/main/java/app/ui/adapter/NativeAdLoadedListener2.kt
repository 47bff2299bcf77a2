package app.ui.adapter

import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.ixtania.music.utils.CommonUtils

/**
 * Puts a loaded native ad into the template view and records load and video state on the holder.
 */
class NativeAdLoadedListener2(private val templateView: TemplateView,private val holder : TemplateViewHolder) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        // Setup styles for the NativeTemplateView
        val styles = NativeTemplateStyle()
        // A null background colour leaves the template's own background in place.
        styles.mainBackgroundColor = null
        templateView.styles = styles

        // Set the NativeAd to the TemplateView
        templateView.setNativeAd(ad)

        // Mark as loaded
        holder.isLoaded = true

        // Handle video content if present
        if (ad.mediaContent != null) {
            // hasVideo is set only when media content exists; otherwise it keeps its previous
            // value.
            holder.hasVideo = ad.mediaContent?.hasVideoContent()!!
            if (holder.hasVideo) {
                // Lifecycle callbacks are attached only for ads with video.
                ad.mediaContent?.videoController?.setVideoLifecycleCallbacks(VideoStateLogger())
            }
        }
    }

    /**
     * Each callback only writes a debug log under the "MyApp" tag.
     */
    class VideoStateLogger : VideoController.VideoLifecycleCallbacks() {
        override fun onVideoStart() {
            // Video has started
            CommonUtils.logDebugMessage("MyApp", "Video Started")
        }

        override fun onVideoPlay() {
            // Video is playing
            CommonUtils.logDebugMessage("MyApp", "Video Played")
        }

        override fun onVideoPause() {
            // Video is paused
            CommonUtils.logDebugMessage("MyApp", "Video Paused")
        }

        override fun onVideoEnd() {
            // Video has ended
            CommonUtils.logDebugMessage("MyApp", "Video Ended")
        }

        override fun onVideoMute(isMuted: Boolean) {
            // Video is muted or unmuted
            CommonUtils.logDebugMessage("MyApp", "Video Muted")
        }
    }
}
