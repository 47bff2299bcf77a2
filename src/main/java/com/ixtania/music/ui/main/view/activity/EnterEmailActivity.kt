package com.ixtania.music.ui.main.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.viewmodel.LiveDataFactory
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import rp.ContentPlayingState

/**
 * Sign-in by e-mail (opened from the OTP screen, extra "action"): a valid address asks for an
 * OTP (SendEmailOtpClickListener) and EmailOtpSentObserver opens EmailOTPVarifyActivity
 * (request 5). A verified login closes this screen with RESULT_OK; the e-mail OTP screen's
 * mobile-number link closes it by the "enter_email" broadcast.
 */
class EnterEmailActivity : AppCompatActivity() {

    var action = ""
    var email = ""
    val emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"
    var viewModel: LiveDataFactory? = null

    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getBooleanExtra("isFinish", false)) finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_email)
        action = intent.getStringExtra("action") ?: ""
        findViewById<View>(R.id.btnSendOTP).setOnClickListener(SendEmailOtpClickListener(this, ContentPlayingState()))
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<View>(R.id.tvPrivacyPolicy).setOnClickListener {
            CommonUtils.showErrorDialog(this, "https://www.musicapp.example/privacy-policy/")
        }
        // The terms of use open in the browser (TaggedClickListener kind 5).
        findViewById<View>(R.id.tvTermsOfUse).setOnClickListener(app.ui.listeners2.TaggedClickListener(this, 5))
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, IntentFilter("enter_email"))
    }

    fun showProgress() = showProgressBar(true)

    fun showProgressBar(show: Boolean) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setSendOtpClickable(clickable: Boolean) {
        findViewById<View>(R.id.btnSendOTP).isClickable = clickable
    }

    /** The OTP request has an answer: the send button takes taps again. */
    fun onOtpRequestFinished() = setSendOtpClickable(true)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
        super.onDestroy()
    }
}
