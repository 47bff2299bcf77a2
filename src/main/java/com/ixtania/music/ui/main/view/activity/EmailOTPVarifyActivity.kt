package com.ixtania.music.ui.main.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.data.preference.SharedPrefHelper
import app.viewmodel.LiveDataFactory
import app.viewmodel.UserViewModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * The e-mail OTP screen: the code sent to the address (extras "email", "action") is entered in
 * the Pinview and checked (VerifyEmailOtpClickListener); a verified code signs in by the address
 * (EmailOtpVerifyObserver, EmailLoginResultObserver) and opens the main screen, or the language
 * choice while onboarding is not done. A resend is offered when the countdown ends; the
 * mobile-number link goes back to sign-in by number.
 */
class EmailOTPVarifyActivity : AppCompatActivity() {

    var email = ""
    var action = ""
    var viewModel: UserViewModel? = null

    /** A check is pending; cleared, the verify button's spinner goes. */
    var isLoading = false
        set(value) {
            field = value
            if (!value) findViewById<ProgressBar>(R.id.progress)?.visibility = View.GONE
        }
    var isVerified = false
    var isVerifying = false
    var restartTimer = false
    @JvmField var canResend = false

    private var countDownTimer: EmailOtpCountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_otp_varify)
        email = intent.getStringExtra("email") ?: ""
        action = intent.getStringExtra("action") ?: ""
        findViewById<TextView>(R.id.tvEmail).text = email
        findViewById<View>(R.id.btnVarify).setOnClickListener(VerifyEmailOtpClickListener(this))
        findViewById<View>(R.id.txtResend2).setOnClickListener { resendOtp() }
        findViewById<View>(R.id.ivBack).setOnClickListener {
            CommonUtils.finishActivityWithAnimation(this)
            finish()
        }
        findViewById<View>(R.id.tvEmailMobile).setOnClickListener { loginByMobileNumber() }
        startOtpTimer()
    }

    fun findCachedViewById(id: Int): View? = findViewById(id)

    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    fun setProgressVisible(visible: Boolean) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The check is under way: the verify button shows it (isVerifying until its answer). */
    fun showLoading(loading: Boolean) {
        isVerifying = loading
        setProgressVisible(loading)
    }

    private fun startOtpTimer() {
        countDownTimer?.cancel()
        countDownTimer = EmailOtpCountDownTimer(this)
        countDownTimer!!.start()
    }

    private fun resendOtp() {
        if (!canResend) return
        canResend = false
        LiveDataFactory.sendEmailOtp(this, email)
        startOtpTimer()
    }

    /** Sign-in by number instead: the mobile-number screen opens and the e-mail screen closes. */
    fun loginByMobileNumber() {
        val intent = Intent(this, EnterMobileNumberActivity::class.java)
        intent.putExtra("action", action)
        startActivityForResult(intent, 4)
        overridePendingTransition(R.anim.enter, R.anim.exit)
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("enter_email").putExtra("isFinish", true))
        finish()
    }

    /** Signed in: the main screen, or the language choice while onboarding is not done. */
    fun proceedLoggedIn() {
        val next = if (SharedPrefHelper.getInstance().isOnboardingCompleted()) MainActivity::class.java
        else ChooseMusicLanguageActivity::class.java
        startActivity(Intent(this, next).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        setResult(RESULT_OK)
        finish()
    }

    /** The login was not stored: back to the sign-in screen it came from. */
    fun proceedLoggedOut() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /** Facebook's callbacks for this screen's Facebook login. */
    var callbackManager: com.facebook.CallbackManager? = null

    /** Readies the Facebook login: its answer goes to FacebookLoginCallback (ClickDispatcher2 kind 1). */
    fun prepareFacebookLogin() {
        callbackManager = com.facebook.CallbackManager.Factory.create()
        com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, FacebookLoginCallback(this))
    }

    companion object {
        /** The Facebook profile fields its Facebook login asks for (FacebookLoginCallback). */
        const val FIRST_PROFILE_FIELD = "id"
        const val SECOND_PROFILE_FIELD = "name"
        const val THIRD_PROFILE_FIELD = "gender"
        const val FOURTH_PROFILE_FIELD = "email"
        const val FIFTH_PROFILE_FIELD = "first_name"
        const val SIXTH_PROFILE_FIELD = "last_name"
        const val SEVENTH_PROFILE_FIELD = "picture"
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
