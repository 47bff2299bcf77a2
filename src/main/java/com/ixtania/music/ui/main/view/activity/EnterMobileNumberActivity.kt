package com.ixtania.music.ui.main.view.activity

import android.content.BroadcastReceiver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.constants.AppConstants
import app.repository.UserRepository
import app.repository.generateOtp
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Sign-in by mobile number: the number (with the country code, +91 unless another is picked) is
 * sent for an OTP, and LoginResultObserver opens the OTP screen (request 4). A verified login
 * closes this screen with RESULT_OK.
 */
class EnterMobileNumberActivity : AppCompatActivity() {

    /** What the login was opened for (extra "action"), handed on to the OTP screen. */
    var action = ""
    var countryCode = "+91"
    /** The country-code sheet's state (its list stays out of the build: README); hidden until shown. */
    val sheetBehavior = BottomSheetBehavior<View>().apply { isHideable = true; state = BottomSheetBehavior.STATE_HIDDEN }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_mobile_number)
        action = intent.getStringExtra("action") ?: ""
        findViewById<EditText>(R.id.etCountryCode).setText("($countryCode)")
        findViewById<View>(R.id.btnSendOTP).setOnClickListener { onSendOtpClick() }
        findViewById<View>(R.id.ivBack).setOnClickListener { closeLoginScreen() }
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, IntentFilter("enter_mobile"))
    }

    /** The OTP screen moved on to sign-in by e-mail ("enter_mobile" with isFinish): this one closes. */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getBooleanExtra("isFinish", false)) finish()
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
        super.onDestroy()
    }

    /** Leaves sign-in; on onboarding nothing is under this screen, so the main screen opens. */
    fun closeLoginScreen() {
        if (isTaskRoot) startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    fun findCachedViewById(id: Int): View? = findViewById(id)

    /** A number of at least 10 digits for +91 (5 elsewhere) asks for an OTP; else the toast. */
    private fun onSendOtpClick() {
        val number = findViewById<EditText>(R.id.etMobileNumber).text.trim().toString()
        val minLength = if (countryCode.equals("+91", ignoreCase = true)) 10 else 5
        if (number.length < minLength) {
            CommonUtils.showMessageToast(
                this, MessageModel(getString(R.string.toast_str_2), MessageType.NEGATIVE, true),
                "EnterMobileNumberActivity", "onCodeSent"
            )
            return
        }
        generateOtp()
    }

    /** Asks the backend to send an OTP to the number. */
    fun generateOtp() {
        val number = findViewById<EditText>(R.id.etMobileNumber).text.trim().toString()
        val body = JSONObject().put("mobile", number).put("countryCode", countryCode)
        val repository = UserRepository()
        repository.baseLiveData2.observe(this, LoginResultObserver(this, number, countryCode))
        lifecycleScope.launch {
            generateOtp(this@EnterMobileNumberActivity, repository, AppConstants.BASE_URL + "otp", body.toString())
        }
    }

    fun showProgress(show: Boolean) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = if (show) View.VISIBLE else View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
