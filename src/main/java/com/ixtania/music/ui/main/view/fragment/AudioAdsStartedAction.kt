/*
 * Switches the swipable player screen into ad mode when an audio ad starts. It hides the player
 * view, shows the ad view and stores the ad duration on the fragment. When both the progress bar
 * and its container exist, it resets and sizes the bar, schedules a DelayedAdCloseTask for the
 * full duration and starts an AdCountdownTimer. All of this state lives on the fragment:
 * adsDuration, adsProgress, adsTimerInterval and adsCountDownTimer.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import app.util2.ViewUtils
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * Handles the initialization logic when audio ads start playing.
 * Extracted from onAudioAdsStarted().
 */
class AudioAdsStartedAction(
    private val adsDuration: Long,
    private val fragment: SwipablePlayerViewFragment
) {
    fun execute() {
        CommonUtils.logDebugMessage(
            "PlayerAds:-", "SwipablePlayerViewFragment-onAudioAdsStarted=> adsDuration- $adsDuration"
        )

        // If the fragment has no view, each lookup yields null and that step is skipped.
        val playerView = fragment.view?.findViewById<View>(R.id.swipablePlayerView)
        if (playerView != null) {
            ViewUtils.hide(playerView)
        }

        val swipableAdsView = fragment.view?.findViewById<View>(R.id.swipableAdsView)
        if (swipableAdsView != null) {
            ViewUtils.show(swipableAdsView)
        }
        // This is stored before the timer math below, which reads fragment.adsDuration rather than
        // the constructor value.
        fragment.adsDuration = adsDuration

        // The previous ad's timer is stopped before its reference is replaced at the end of this
        // method.
        fragment.adsCountDownTimer?.cancel()

        if (fragment.view?.findViewById<ProgressBar>(R.id.pb) != null && fragment.view?.findViewById<RelativeLayout>(R.id.clProgressView) != null) {
            try {
                fragment.view?.findViewById<RelativeLayout>(R.id.clProgressView)?.visibility = View.VISIBLE
                fragment.view?.findViewById<ProgressBar>(R.id.pb)?.let {
                    it.progressDrawable?.setColorFilter(
                        android.graphics.Color.parseColor("#2b68e8"), android.graphics.PorterDuff.Mode.SRC_IN
                    )
                }
                fragment.adsProgress = 0
                // This is the number of timer ticks the ad spans. For example, 30000 ms with a
                // 1000 ms interval gives a max of 30, and integer division drops any remainder.
                val maxInt = (fragment.adsDuration / fragment.adsTimerInterval).toInt()
                fragment.view?.findViewById<ProgressBar>(R.id.pb)?.max = maxInt
                val millisInFuture = fragment.adsDuration
                CommonUtils.logDebugMessage(
                    "PlayerAds:-", "autoCloseAdsAfterSomeTime-millisInFuture-$millisInFuture"
                )

                // Posts the close task on the main looper to run after millisInFuture ms,
                // separately from the countdown timer.
                Handler(android.os.Looper.getMainLooper()).postDelayed(
                    DelayedAdCloseTask(millisInFuture,fragment), millisInFuture
                )
            } catch (_: Exception) {
            }
            // This sits outside the try, so the countdown starts whenever both views exist, even
            // if a step above threw.
            fragment.adsCountDownTimer = AdCountdownTimer(fragment, fragment.adsDuration, fragment.adsTimerInterval).start()
        }
    }
}
