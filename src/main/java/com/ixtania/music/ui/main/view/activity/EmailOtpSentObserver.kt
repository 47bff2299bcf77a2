package com.ixtania.music.ui.main.view.activity

import android.content.Intent
import androidx.lifecycle.Observer
import app.analytics.event.LoginEmailFilledEvent
import app.analytics2.EventManager
import app.state.Resource
import com.ixtania.music.data.model.BaseRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import java.util.HashMap

/**
 * The e-mail OTP request's answer on the e-mail screen (DispatchingCallback2's kind 9, which
 * hands its values here): an answer opens EmailOTPVarifyActivity for the address (request 5).
 */
class EmailOtpSentObserver(private val activity: EnterEmailActivity, private val email: String) : Observer<Any?> {
    override fun onChanged(any: Any?) {
        val resource = any as Resource<*>
        // status ordinal: 0 data received, 1 failed, 2 loading
        when (resource.status.ordinal) {
            0 -> {
                activity.showProgressBar(false)
                if (resource.data as BaseRespModel? != null) {
                    CommonUtils.setLog("TAG", "generateOTPCallRespObserver:: " + resource + "?.data")
                    var deepLinkPayment: String? = ""
                    if (activity.getIntent().hasExtra("deepLinkPayment")) {
                        deepLinkPayment = activity.getIntent().getStringExtra("deepLinkPayment")
                    }
                    val intent = Intent(activity, EmailOTPVarifyActivity::class.java)
                    intent.putExtra("email", email)
                    intent.putExtra("action", activity.action)
                    // deepLinkPayment starts as "" and is only forwarded when the
                    // launching intent carried a non-empty value; a null extra would throw
                    // here.
                    if (deepLinkPayment!!.length > 0) {
                        intent.putExtra("deepLinkPayment", deepLinkPayment)
                    }
                    // Request code 5 identifies the OTP screen's result back in the
                    // activity.
                    activity.startActivityForResult(intent, 5)
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit)
                    val hashMap = HashMap<String, String>()
                    hashMap["Source"] = "Email"
                    CommonUtils.setLog("LOGIN", "emailfilled$hashMap")
                    // Creates the shared EventManager lazily the first time an event is
                    // sent from here.
                    if (EventManager.instance == null) {
                        EventManager.instance = EventManager()
                    }
                    (EventManager.instance as EventManager).sendEvent(LoginEmailFilledEvent(hashMap))
                }
                // Called after a data response whether or not the body was null, so the
                // request is always marked finished.
                activity.onOtpRequestFinished()
            }
            1 -> {
                activity.showProgressBar(false)
                activity.onOtpRequestFinished()
            }
            2 -> activity.showProgressBar(true)
        }
    }
}
