package com.ixtania.music.ui.main.view.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.binding.SplashActivityBinding
import app.viewmodel.LiveDataFactory
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import app.viewmodel.UserViewModel
import app.data.preference.SharedPrefHelper

/**
 * The launcher: shows the splash, runs the start-up steps (SplashSendEventCoroutine,
 * SplashSetUpCoroutine, the ad pre-cache), waits for the splash ad or its timeout, then
 * navigates on through SplashNavigateCoroutine to MainActivity.
 */
class SplashActivity : AppCompatActivity() {

    val TAG: String = "SplashActivity"

    var binding: SplashActivityBinding? = null
    var viewModel: LiveDataFactory? = null
    var userViewModel: UserViewModel? = null

    var isFirstSession = false
    var hasDeepLink = false
    var isSplashComplete = false
    var countDownTimer: CountDownTimer? = null

    // splash ads: the interstitial shown at start and the native template ad
    var interstitialAd: AdManagerInterstitialAd? = null
    var mSplashAd: AdManagerInterstitialAd? = null
    var adLoader: AdLoader? = null
    var isAdLoaded = false
    var isVideoAd = false
    var adDurationMs: Long = DEFAULT_AD_DURATION_MS
    private var adPhaseFinished = false

    val handler = Handler(Looper.getMainLooper())
    val runnable = androidx.activity.ActionRunnable(this, 16)
    val adTimeoutHandler = Handler(Looper.getMainLooper())
    val adTimeoutRunnable = Runnable { proceedWithoutAd() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        binding?.includedBinding?.root?.visibility = View.VISIBLE

        if (SharedPrefHelper.getInstance() == null)
            SharedPrefHelper.setmInstance(SharedPrefHelper())
        isFirstSession = SharedPrefHelper.instance.isFirstSession()
        SharedPrefHelper.getInstance().countSession()
        hasDeepLink = intent?.data != null

        SplashSendEventCoroutine(this).run()
        lifecycleScope.launch { SplashSetUpCoroutine(this@SplashActivity).run() }

        if (CommonUtils.isAdsEnabled()) {
            PreloadInterstitialAdsCoroutine(this)
            SplashPreCacheAdsCoroutine(this).preCacheNativeAds()
            adTimeoutHandler.postDelayed(adTimeoutRunnable, AD_TIMEOUT_MS)
        } else {
            finishAdPhase()
        }
    }

    /** Asks the ad loader for the splash's native ad. */
    fun loadAd() {
        adLoader?.loadAd(AdManagerAdRequest.Builder().build())
    }

    /** The ad has started (or there is none): the splash moves on once the ad has had its time. */
    fun finishAdPhase() {
        if (adPhaseFinished) return
        adPhaseFinished = true
        adTimeoutHandler.removeCallbacks(adTimeoutRunnable)
        val wait = if (isAdLoaded) adDurationMs else 0L
        countDownTimer = object : CountDownTimer(wait, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                handler.post(runnable)
            }
        }.start()
    }

    /** The splash's ad controls (set by DeferredAction's case 8): load the native ad, show it, go on. */
    fun onSplashActionClick() = loadAd()

    fun onActionClick() {
        findViewById<View>(R.id.nativeTemplateView)?.visibility = View.VISIBLE
    }

    fun navigate() = SplashNavigateCoroutine(this).run()

    /** The splash's steps under the names DeferredAction's case 8 calls: go on, the native ("new") splash ad loaded, show it. */
    fun moveToNextScreen() = navigate()
    val isNewSplashAdLoaded: Boolean get() = isAdLoaded
    fun showNewSplashAd() = onActionClick()

    /** The splash's skip (TaggedClickListener kind 7): the splash goes on, then the stored session is read again. */
    fun proceedToHome() = navigate()
    fun loadPreferences() {
        isFirstSession = SharedPrefHelper.getInstance().isFirstSession()
    }

    /** The splash ad's close button (ivCloseAd, ClickDispatcher2 6): the splash goes on. */
    fun onActionButtonClick() = navigate()

    /** No ad arrived in time (or it failed): go on without one. */
    fun proceedWithoutAd() {
        isAdLoaded = false
        finishAdPhase()
    }

    /** The interstitial was dismissed or failed to show. */
    fun proceedAfterAd() {
        SplashNavigateCoroutine(this).run()
    }

    /** The splash's step once the ad had its time (ActionRunnable kind 16): the interstitial, or on. */
    fun continueLaunch() {
        val ad = interstitialAd
        if (ad != null && !isFinishing) {
            interstitialAd = null
            mSplashAd = ad
            ad.fullScreenContentCallback = SplashAdCallback(this)
            ad.show(this)
        } else {
            proceedAfterAd()
        }
    }

    /**
     * Opens the program's main screen; the splash is done. A new user (CHOOES_LANGUAGE not yet
     * cleared) first chooses languages, and onboarding goes on from there.
     */
    fun openMainActivity() {
        val onboarded = SharedPrefHelper.instance.isOnboardingCompleted()
        val intent = Intent(this, if (onboarded) MainActivity::class.java else ChooseMusicLanguageActivity::class.java)
        this.intent?.data?.let { intent.data = it }
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        handler.removeCallbacks(runnable)
        adTimeoutHandler.removeCallbacks(adTimeoutRunnable)
        countDownTimer?.cancel()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_AD_DURATION_MS = 3000L
        const val AD_TIMEOUT_MS = 5000L

        /** Hides the splash's progress loader once the start-up calls have answered. */
        @JvmStatic
        fun clearLoader(activity: SplashActivity) {
            activity.runOnUiThread {
                activity.binding?.includedBinding?.root?.visibility = View.GONE
            }
        }
    }
}
