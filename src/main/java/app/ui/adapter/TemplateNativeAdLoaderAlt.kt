/*
 * Receives a loaded native ad for the video list adapter, applies styles with a null drawableRes,
 * sets the ad on the template view and marks the adapter's isAdRequested. If media content exists,
 * isAdLoaded becomes whether it has video, and only then are AltVideoEventLogger callbacks
 * attached. They log mute, play, pause, end and start under the MyApp tag.
 */
package app.ui.adapter

import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.ixtania.music.utils.CommonUtils
import com.newrelic.com.google.gson.stream.yxnf.WUdTibhAHwKtj
import ui.text.DrawableHolder

class TemplateNativeAdLoaderAlt(
    private val templateView: TemplateView,
    private val holder: VideoListAdapter
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val styles = DrawableHolder()
        styles.drawableRes = null
        templateView.setStyles(styles)
        templateView.setNativeAd(nativeAd)
        // Set before the media check, so the adapter counts the request as done even for an ad
        // without media content.
        holder.isAdRequested = true
        if (nativeAd.mediaContent != null) {
            holder.isAdLoaded = nativeAd.mediaContent?.hasVideoContent()!!
            if (holder.isAdLoaded) {
                val vc = nativeAd.mediaContent?.videoController
                // A new logger is attached for each loaded video ad, and ads without video get no
                // callbacks.
                vc?.setVideoLifecycleCallbacks(AltVideoEventLogger())
            }
        }
    }
    class AltVideoEventLogger : VideoController.VideoLifecycleCallbacks() {
        override fun onVideoMute(isMuted: Boolean) {
            CommonUtils.logDebugMessage("MyApp", "Video Muted")
        }
        override fun onVideoPlay() {
            CommonUtils.logDebugMessage("MyApp", "Video Played")
        }
        override fun onVideoPause() {
            CommonUtils.logDebugMessage("MyApp", "Video Paused")
        }
        override fun onVideoEnd() {
            CommonUtils.logDebugMessage("MyApp", WUdTibhAHwKtj.siXVKqyCzufvqiu)
        }
        override fun onVideoStart() {
            CommonUtils.logDebugMessage("MyApp", "Video Started")
        }
    }
}
