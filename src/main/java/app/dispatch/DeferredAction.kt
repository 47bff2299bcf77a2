/*
 * Runs one deferred step on value, choosing it by case and casting value to the type that step
 * needs. The value and case must match: a wrong type throws ClassCastException, and a null value
 * also fails the cast. Most cases make one call on the cast object or pass it to a static method
 * of its own class. The longer branches either show an ad object on the splash activity or call
 * moveToNextScreen, and show a toast from an album fragment. Any case without its own branch,
 * including 3 and 6, reaches the else branch.
 */
package app.dispatch

import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.adapter.CountryAdapter
import app.ui.listeners.ClickDispatcher2
import app.ui.listeners.ClickDispatcher3
import app.ui.listeners.ClickDispatcher4
import app.ui.listeners.ViewClickDispatcher2
import app.ui.listeners2.ScheduledTask
import app.ui.listeners2.TaggedClickListener
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.ui.main.view.activity.SplashActivity
import com.ixtania.music.ui.main.view.activity.SplashAdCallback
import com.ixtania.music.ui.main.view.fragment.AlbumDetailFragment
import com.ixtania.music.ui.main.view.fragment.SubscriptionDialogBottomsheetFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import g4.e0_2
import `in`.dortarix.hypersdk.analytics.LogPusherExp
import `in`.dortarix.hypersdk.core.DuiInterface
import `in`.dortarix.hypersdk.core.DortarixServices
import `in`.dortarix.hypersmshandler.SmsConsentHandler
import `in`.dortarix.services.HyperServices
import u0.j0_2

class DeferredAction(val value: Any?,
                     val case: Int) : Runnable {
    override fun run() {
        // case is a val and is read only here, so an instance runs the same branch each time it is
        // posted.
        when(case){
            0 -> {
                (value as j0_2).a()
            }
            1 ->{
                (value as x3.o_2).apply {
                    Z = true
                    E()
                }
            }
            2 ->{
                with(value as e0_2) {
                    // When k0 is true nothing happens; otherwise O is read at run time and given
                    // this instance.
                    if (!k0) {
                        val lifecycleActionReceiver = O
                        lifecycleActionReceiver.a(this)
                    }
                }
            }
            4 ->{
                (value as app.ui.listeners.ViewClickHandler).performAction(2)
            }
            5 ->{
                ScheduledTask.execute(value as ScheduledTask)
            }
            7 ->{
                (value as CountryAdapter).notifyDataSetChanged()
            }
            8 ->{
                (value as SplashActivity).apply {
                    // moveToNextScreen runs here only when the network is unavailable; otherwise
                    // it runs below when no ad is ready.
                    if (!CommonUtils.isNetworkAvailable()) {
                        moveToNextScreen()
                    } else {
                        CommonUtils.getAdsConfigFromCache().splashAd!!.maxWaiting
                        // Both reads of splashAd use !!, so a cached config without a splashAd
                        // entry throws NullPointerException here.
                        val splashType =
                            CommonUtils.getAdsConfigFromCache().splashAd!!.splashType
                        // Only a splashType equal to "new", ignoring case, takes the new-splash
                        // path. For example, "NEW" goes on to check isNewSplashAdLoaded, while
                        // null, "" or any other text goes on to check interstitialAd.
                        if (TextUtils.isEmpty(splashType) || !splashType.equals(
                                "new",
                                ignoreCase = true
                            )
                        ) {
                            CommonUtils.logDebugMessage("adLogger-1", "loadAd-showInterstitial")
                            if (interstitialAd != null) {
                                // The timeout runnable is removed before the ad is shown so it
                                // cannot also run while the ad is up. SplashAdCallback is set
                                // before show so it is already attached when the ad appears.
                                handler.removeCallbacks(adTimeoutRunnable)
                                CommonUtils.logDebugMessage("adLogger-5", "Close")
                                interstitialAd?.fullScreenContentCallback =
                                    SplashAdCallback(this)
                                interstitialAd?.show(this)
                            } else {
                                // With no interstitial loaded, the activity moves on at once
                                // instead of waiting for the timeout.
                                moveToNextScreen()
                            }
                        } else {
                            if (isNewSplashAdLoaded) {
                                // Same order as the interstitial path: cancel the timeout first,
                                // then show; if nothing is loaded, move on.
                                handler.removeCallbacks(adTimeoutRunnable)
                                showNewSplashAd()
                            } else {
                                moveToNextScreen()
                            }
                        }
                        // These five listeners are attached only when the network was available,
                        // after the ad decision. The ?. skips any view not found in the current
                        // layout.
                        findViewById<Button>(R.id.loadNativeBtn)?.setOnClickListener(ClickDispatcher4(this,6))
                        findViewById<Button>(R.id.showNativeBtn)?.setOnClickListener(ViewClickDispatcher2(this,6))
                        findViewById<Button>(R.id.hideNativeBtn)?.setOnClickListener(TaggedClickListener(this,7))
                        findViewById<ImageView>(R.id.ivCloseAd)?.setOnClickListener(ClickDispatcher2(this,6))
                        findViewById<ConstraintLayout>(R.id.clStoryV2)?.setOnClickListener(ClickDispatcher3(this,8))
                    }

                }
            }
            9 ->{
                (value as AlbumDetailFragment).apply {
                    // requireContext throws IllegalStateException if the fragment has been
                    // detached by the time this runnable runs.
                    CommonUtils.showMessageToast(
                        requireContext(), MessageModel(
                            getString(R.string.popup_str_83),
                            getString(R.string.popup_str_84), MessageType.NEUTRAL, true
                        ),
                        AlbumDetailFragment::class.java.simpleName, "setAddOrRemoveFavourite"
                    )
                }

            }
            10->{
                SubscriptionDialogBottomsheetFragment.onDelayedRun(value as SubscriptionDialogBottomsheetFragment)
            }
            11->{
                (value as LogPusherExp).clearBacklog()
            }
            12->{
                DuiInterface.e(value as DuiInterface)
            }
            13 ->{
                DortarixServices.d(value as DortarixServices)
            }
            14 ->{
               SmsConsentHandler.b(value as SmsConsentHandler)
            }

            else ->{
                // Reached by every case value not matched above. Value must then be a
                // HyperServices, or the cast throws.
                HyperServices.i(value as HyperServices)
            }
        }
    }
}
