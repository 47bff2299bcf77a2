/*
 * Loads a native ad for the splash screen and feeds the result back into SplashActivity state.
 * preCacheNativeAds builds an AdLoader whose video ads start muted, stores it on the activity and
 * asks the activity to load. The loaded listener fills the template view, sets isAdLoaded and, for
 * video ads, computes adDurationMs and attaches video callbacks. The ad listener removes the
 * activity's timeout runnable on both success and failure, and on failure proceeds without an ad.
 * Starting video playback ends the ad phase, and the end of the video reveals the close button.
 */
package com.ixtania.music.ui.main.view.activity

import android.view.View
import android.widget.ImageView
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

internal class SplashPreCacheAdsCoroutine(
  private val activity: SplashActivity
) {
  fun preCacheNativeAds() {
    // Create video options
    val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
    val nativeAdOptions = NativeAdOptions.Builder()
      .setVideoOptions(videoOptions)
      .build()
    activity.adLoader =
      AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID")
        .forNativeAd(NativeAdLoadedListener(activity))
        .withAdListener(NativeAdListener(activity))
        .withNativeAdOptions(nativeAdOptions)
        .build()
    activity.loadAd()
  }

  private class NativeAdLoadedListener(
    private val activity: SplashActivity
  ) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
      val styles =
        NativeTemplateStyle.Builder().withMainBackgroundColor(null).build()
      activity.findViewById<TemplateView>(R.id.nativeTemplateView).setStyles(styles)
      activity.findViewById<TemplateView>(R.id.nativeTemplateView).setNativeAd(nativeAd)
      activity.isAdLoaded = true
      CommonUtils.logDebugMessage("MyApp", "-onNativeAdLoaded-adLoaded - ${activity.isAdLoaded}")

      CommonUtils.logDebugMessage("SplashNativeAd", "adLoaded-${activity.isAdLoaded}")

      // Without media content, isVideoAd and adDurationMs keep whatever values the activity
      // already held.
      if (nativeAd.mediaContent != null) {
        activity.isVideoAd = nativeAd.mediaContent?.hasVideoContent()!!
        if (activity.isVideoAd) {
          // The duration in seconds is cut to whole seconds, turned into milliseconds and padded
          // by one second, so 5.7 s becomes 5 and then 6000 ms.
          activity.adDurationMs =
            nativeAd.mediaContent?.duration?.toLong()!! * 1000L + 1000L

          // Set video lifecycle listener
          val vc = nativeAd.mediaContent?.videoController
          // Callbacks are attached only when the media content exposes a video controller.
          vc?.videoLifecycleCallbacks = VideoLifecycleListener(activity)

        }
      }
    }

    class VideoLifecycleListener(private val activity: SplashActivity) : VideoController.VideoLifecycleCallbacks() {
      override fun onVideoStart() {
        CommonUtils.logDebugMessage("MyApp", "Video Started")
      }

      override fun onVideoPlay() {
        CommonUtils.logDebugMessage("MyApp", "Video Played")
        // The ad phase ends as soon as playback begins, not when the video finishes.
        activity.finishAdPhase()
      }

      override fun onVideoPause() {
        CommonUtils.logDebugMessage("MyApp", "Video Paused")
      }

      override fun onVideoEnd() {
        CommonUtils.logDebugMessage("MyApp", "Video Ended")
        // Show skip/close button after video ends
        activity.findViewById<ImageView>(R.id.ivCloseAd)?.visibility = View.VISIBLE
      }

      override fun onVideoMute(isMuted: Boolean) {
        CommonUtils.logDebugMessage("MyApp", "Video Muted")
      }
    }
  }

  private class NativeAdListener(
    private val activity: SplashActivity
  ) : AdListener() {
    override fun onAdFailedToLoad(p0: LoadAdError) {
      super.onAdFailedToLoad(p0)
      MessageModel(p0.message + ":-", MessageType.NEUTRAL, true)
      activity.isAdLoaded = false
      CommonUtils.logDebugMessage("SplashNativeAd", "onAdFailedToLoad-adLoaded-${activity.isAdLoaded} - p0.message-${p0.message}")
      // The pending timeout is removed before proceeding, so the timeout runnable no longer runs
      // after this immediate path has moved on.
      activity.adTimeoutHandler.removeCallbacks(activity.adTimeoutRunnable)
      activity.proceedWithoutAd() // Proceed immediately if ad failed to load
    }

    override fun onAdLoaded() {
      super.onAdLoaded()

      // Cancel timeout since ad has successfully loaded
      activity.adTimeoutHandler.removeCallbacks(activity.adTimeoutRunnable)
    }
  }
}
