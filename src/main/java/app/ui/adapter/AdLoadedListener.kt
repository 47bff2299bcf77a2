/*
 * Handles a native ad once it has loaded: it clears the template's style drawable, gives the ad to
 * the template view and records on the playlist adapter that an ad arrived and whether it carries
 * video. adLoaded is set before any media check, so ads without media content still mark the
 * adapter as loaded.
 */
package app.ui.adapter

import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.ixtania.music.utils.CommonUtils
import ui.text.DrawableHolder

class AdLoadedListener(
    private val templateView: TemplateView,
    private val adapter: PlaylistRowAdapter
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val styles = DrawableHolder().apply { drawable = null }
        templateView.setStyles(styles)
        templateView.setNativeAd(nativeAd)
        adapter.adLoaded = true
        if (nativeAd.mediaContent != null) {
            // hasVideo is only written when media content exists; otherwise it keeps whatever
            // value the adapter already had.
            adapter.hasVideo = nativeAd.mediaContent?.hasVideoContent()!!
            if (adapter.hasVideo) {
                val vc = nativeAd.mediaContent?.videoController
                // These callbacks only log under the tag "MyApp", and they are attached only for
                // ads that report video content.
                vc?.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                    override fun onVideoStart() {
                        CommonUtils.logd(
                            "MyApp",
                            "Video Started"
                        )
                    }

                    override fun onVideoPlay() {
                        CommonUtils.logd(
                            "MyApp",
                            "Video Played"
                        )
                    }

                    override fun onVideoPause() {
                        CommonUtils.logd(
                            "MyApp",
                            "Video Paused"
                        )
                    }

                    override fun onVideoEnd() {
                        CommonUtils.logd("MyApp", "Video Ended")
                    }

                    override fun onVideoMute(isMuted: Boolean) {
                        CommonUtils.logd(
                            "MyApp",
                            "Video Muted"
                        )
                    }
                }
            }
        }
    }
}
