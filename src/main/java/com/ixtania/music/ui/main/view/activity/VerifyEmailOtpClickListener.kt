package com.ixtania.music.ui.main.view.activity

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import app.repository.UserRepository
import app.tasks2.EmailOtpVerifyCallback
import app.repository.requestOtpVerification
import app.viewmodel.UserViewModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.customview.pinview.Pinview
import com.ixtania.myplay.activity.R
import com.microsoft.clarity.models.ingest.analytics.fE.MJDOpgcFoZii
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The e-mail OTP screen's verify button (ViewClickDispatcher's kind 1, which hands its clicks
 * here): a code of four digits is checked with the OTP service and the answer goes to
 * EmailOtpVerifyObserver; an empty code shows the error toast, a shorter one does nothing.
 */
class VerifyEmailOtpClickListener(private val activity: EmailOTPVarifyActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val target = activity
        try {
            // The button animation is cosmetic, so any failure is ignored and
            // verification goes on.
            CommonUtils.animateView(target, target.findViewById<LinearLayoutCompat>(R.id.btnVarify)!!, 6, true)
        } catch (e: Exception) {
        }
        val pinView = target.findViewById<View>(R.id.pinView) as Pinview
        // Hiding the keyboard may fail if the pin view has no window; that only logs
        // and does not stop verification.
        try {
            (target.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(pinView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // An empty or blank pin shows the "enter code" toast; a pin of one to three
        // characters only clears isLoading and shows nothing.
        if (pinView.value.trim().length > 0) {
            if (pinView.value.trim().length < 4) {
                target.isLoading = false

            } else {
                target.isLoading = true
                target.findViewById<ProgressBar>(R.id.progress).setVisibility(View.VISIBLE)

                // The success image may be absent from the layout, so it is hidden
                // only when found.
                if(target.findViewById<View>(R.id.imageSuccess) != null){
                    target.findViewById<View>(R.id.imageSuccess).setVisibility(View.GONE)
                }
                target.findViewById<TextView>(R.id.tv_varify).text =
                    target.getString(R.string.login_str_40)
                val email = target.email
                val OTP = pinView.value.trim()
                // The view model is fetched again on every click; ViewModelProvider
                // returns the same instance for this activity while it lives.
                target.viewModel = ViewModelProvider(target).get(UserViewModel::class.java)
                if (ConnectionUtil(target).isConnected) {
                    if (target.viewModel != null) {
                            val _json = JSONObject()
                            _json.put("appCode", "un")
                            _json.put("email", email)
                            _json.put("otp", OTP)
                            _json.put("priority", "1")
                            _json.put("subject", "verify")
                            val emailOtpCall = "https://communication.api.streaming.example/v1/communication/otp/verify"
                            val obj = UserRepository()

                            val jsonString = _json.toString()
                            // The verification request runs on the IO dispatcher,
                            // while the observer below is attached on the calling
                            // thread right after the launch, without waiting for the
                            // request.
                            CoroutineScope(Dispatchers.IO).launch {
                                obj.requestOtpVerification(target, emailOtpCall, jsonString)
                            }
                            val baseLiveData2 = obj.baseLiveData2
                            if (baseLiveData2 != null) {
                                // The observer is bound to the activity's lifecycle,
                                // so results are delivered only while the activity is
                                // at least started.
                                baseLiveData2.observe(target, EmailOtpVerifyCallback(0, target, email))
                            }
                    }
                } else {
                    CommonUtils.showMessageToast(
                        target, MessageModel(target.getString(R.string.toast_str_35), target.getString(R.string.toast_message_5), MessageType.NEGATIVE,true),
                        MJDOpgcFoZii.xeQvueyHilFvwhJ, "makeVerifyOtpCall"
                    )
                }
                // showLoading(true) runs on both the connected and offline paths,
                // after the progress bar is made visible.
                target.showLoading(true)

            }
        } else {
            target.isLoading = false
            CommonUtils.showMessageToast(
                target, MessageModel(target.getString(R.string.toast_str_34), target.getString(R.string.toast_str_3), MessageType.NEGATIVE,true),
                "EmailOTPVarifyActivity", "onCreate"
            )
        }
    }
}
