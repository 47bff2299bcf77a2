package com.ixtania.music.ui.main.view.activity

import app.tasks.DispatchingCallback
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.constants.AppConstants
import app.repository.UserRepository
import app.repository.socialLogin
import app.viewmodel.LiveDataFactory
import com.facebook.GraphResponse
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The OTP screen: the code sent to the number (extras "mobile", "countryCode", "action") is
 * entered in the Pinview and verified by a mobile login; a resend is offered when the countdown
 * ends. A verified login opens the main screen, or the language choice while onboarding is not
 * done.
 */
class MobileOTPVarifyActivity : AppCompatActivity() {

    var mobileNumber = ""
    var countryCode = ""
    var action = ""

    var isOtpValid = false
    var isVerifyClicked = false
    var isVerifying = false
    var startTimerPending = false
    @JvmField var canResend = false

    private var countDownTimer: MobileOtpCountDownTimer? = null
    var viewModel: LiveDataFactory? = null

    /** Google sign-in (a sign-in service: its stand-in never signs anyone in). */
    val googleSignInClient = GoogleSignInClient()
    val RC_SIGN_IN = 9001

    fun signOut() = googleSignInClient.signOut()

    /** A resend is under way (true): no other until the countdown ends. */
    fun updateResendState(resending: Boolean) {
        canResend = !resending
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mobile_otp_varify)
        mobileNumber = intent.getStringExtra("mobile") ?: ""
        countryCode = intent.getStringExtra("countryCode") ?: ""
        action = intent.getStringExtra("action") ?: ""
        findViewById<TextView>(R.id.tvMobileNumber).text = "$countryCode $mobileNumber"
        findViewById<View>(R.id.btnVarify).setOnClickListener(VerifyOtpClickListener(this))
        findViewById<View>(R.id.txtResend2).setOnClickListener { resendOtp() }
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<View>(R.id.tvLoginViaEmail).setOnClickListener(EmailLoginClickListener(this))
        startOtpTimer()
    }

    fun findCachedViewById(id: Int): View? = findViewById(id)

    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    /** The same, under the name the social login's observer (LoginCallbackHandler) calls. */
    fun findCachedView(id: Int): View? = findViewById(id)

    fun setProgressVisible(visible: Boolean) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Starts (again) the countdown after which the code may be sent again. */
    fun startOtpTimer() {
        countDownTimer?.cancel()
        countDownTimer = MobileOtpCountDownTimer(this)
        countDownTimer!!.start()
    }

    /** Signs in with the number and the entered code; the answer goes to MobileLoginResultObserver. */
    fun verifyOtp(mobile: String, otp: String) {
        isVerifyClicked = true
        isVerifying = true
        val clientData = JSONObject()
            .put("username", JSONObject().put("value", countryCode + mobile))
            .put("otp", JSONObject().put("value", otp))
        val json = JSONObject().put("process", "mobile_login").put("method", "signup_login")
            .put("client_data", clientData)
        val repository = UserRepository()
        repository.socialLoginLiveData.observe(this, DispatchingCallback(this, 22))
        lifecycleScope.launch { repository.socialLogin(this@MobileOTPVarifyActivity, AppConstants.BASE_URL + "login", json.toString()) }
    }

    /**
     * Signs in with the number the phone sign-in verified ([json]: its "mobNo"; app.tasks.CallbackDispatcher's
     * sign-in completion, OtpVerifyCallback's number submission); the answer goes where the code's does.
     */
    fun mobileLogin(json: JSONObject) {
        isVerifyClicked = true
        val clientData = JSONObject().put("username", JSONObject().put("value", json.optString("mobNo")))
        val body = JSONObject().put("process", "mobile_login").put("method", "signup_login").put("client_data", clientData)
        val repository = UserRepository()
        repository.socialLoginLiveData.observe(this, DispatchingCallback(this, 22))
        lifecycleScope.launch { repository.socialLogin(this@MobileOTPVarifyActivity, AppConstants.BASE_URL + "login", body.toString()) }
    }

    fun submitMobileNumber(json: JSONObject) = mobileLogin(json)

    fun showProgressDialog(show: Boolean) = setProgressVisible(show)

    /** [isVerifying] under the name OtpVerifyCallback resets it by. */
    var isVarified: Boolean
        get() = isVerifying
        set(value) { isVerifying = value }

    private fun resendOtp() {
        if (!canResend) return
        canResend = false
        LiveDataFactory.resendOtp(this, mobileNumber, countryCode)
        lifecycleScope.launch { resendOtpCall("Mobile", this) }
        startOtpTimer()
    }

    /** Signed in: the main screen comes to the top (the login screens over it close). */
    fun openMainScreen() {
        CommonUtils.logDebugMessage("MobileOTPVarifyActivity", "openMainScreen action:$action")
        startActivity(Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        setResult(RESULT_OK)
        finish()
    }

    /** Signed in (LoginCallbackHandler): the main screen once onboarding is done, else onboarding first. */
    fun onUserLoggedIn() {
        if (app.data.preference.SharedPrefHelper.getInstance().isOnboardingCompleted()) openMainScreen() else openOnboarding()
    }

    /** Answered but not signed in: the screen closes without a login. */
    fun onUserNotLoggedIn() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /** Signed in before onboarding is done: the language choice comes first. */
    fun openOnboarding() {
        startActivity(Intent(this, ChooseMusicLanguageActivity::class.java))
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The Facebook profile of a Facebook login (FacebookLoginCallback2). Facebook sign-in is a
     * sign-in service that is not part of this build: the user is told it is not available.
     */
    fun handleFacebookGraphResponse(profile: JSONObject?, response: GraphResponse?) {
        CommonUtils.logDebugMessage("MobileOTPVarifyActivity", "facebook profile: ${response?.error?.errorMessage ?: "received"}")
        CommonUtils.showMessageToast(
            applicationContext, MessageModel(getString(R.string.login_option_unavailable), MessageType.NEUTRAL, true),
            "MobileOTPVarifyActivity", "handleFacebookGraphResponse"
        )
    }

    /** A social profile (CallbackDispatcher3's Facebook profile): social sign-in is not in this build, so the user is told so. */
    fun onSocialLogin(socialId: String, email: String, name: String, picture: String, provider: String, firstName: String, lastName: String) =
        handleFacebookGraphResponse(null, null)

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
