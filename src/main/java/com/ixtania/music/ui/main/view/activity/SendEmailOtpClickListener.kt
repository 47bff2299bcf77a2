package com.ixtania.music.ui.main.view.activity

import app.tasks.DispatchingCallback2
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.analytics.event.LoginEmailFilledEvent
import app.analytics2.EventManager
import app.viewmodel.LiveDataFactory
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import rp.ContentPlayingState

/**
 * The e-mail screen's send button (VideoAdapterClickHandler's kind 2, which hands its clicks
 * here): a valid address asks for an OTP, whose answer goes to DispatchingCallback2 kind 9 (EmailOtpSentObserver); taps are
 * ignored for 5 s after one is sent.
 */
class SendEmailOtpClickListener(
    private val activity: EnterEmailActivity,
    private val contentPlayingState: ContentPlayingState
) : View.OnClickListener {
    override fun onClick(v: View) {
        try {
            CommonUtils.animateView(activity, activity.findViewById<LinearLayoutCompat>(R.id.btnSendOTP)!!, 6, true)
        } catch (e: Exception) {
            // the animation is optional, failures are ignored
        }
        // Whitespace is trimmed before validation, and the trimmed value is what gets
        // stored on the activity.
        activity.email =
            (activity.findViewById<View>(R.id.etEmail) as EditText).text.trim().toString()
        // An empty field and a pattern mismatch show the same toast.
        if (activity.email.length > 0) {
            if (activity.email.matches(Regex(activity.emailPattern))) {
                // isClickEnable debounces repeated taps. It is cleared before any work and
                // restored only by the delayed post below, on both the online and offline
                // paths.
                if (contentPlayingState.enabled) {
                    contentPlayingState.enabled = false
                    // Despite its name, mobileNumber holds the trimmed email.
                    val mobileNumber: String = activity.email
                    activity.viewModel = ViewModelProvider(activity)
                        .get(
                            LiveDataFactory::class.java
                        )
                    if (ConnectionUtil(
                            activity
                        ).isConnected()
                    ) {
                        activity.showProgress()
                        val hashMap: HashMap<String, String> =
                            HashMap<String, String>()
                        hashMap["Action"] = "1"
                        // The same map is sent both here and as a LoginEmailFilledEvent
                        // below.
                        CommonUtils.sendEventsForFirebase("emailfilled", hashMap, "LOGIN")

                        // The shared EventManager is created on first use if no instance
                        // exists yet.
                        if (EventManager.instance == null) {
                            EventManager.instance = EventManager()
                        }
                        (EventManager.instance as EventManager).sendEvent(LoginEmailFilledEvent(hashMap))
                        if (activity.viewModel != null) {
                            val data: LiveData<*>? =
                                LiveDataFactory.sendEmailOtp(
                                    activity,
                                    mobileNumber
                                )
                            // The activity is the lifecycle owner, so the callback stops
                            // receiving updates once the activity is destroyed.
                            if (data != null) {
                                data.observe(
                                    activity,
                                    DispatchingCallback2(9, activity, mobileNumber)
                                )
                            }
                        }
                    } else {
                        CommonUtils.showMessageToast(
                            activity,
                            MessageModel(
                                activity.getString(R.string.toast_str_35),
                                activity.getString(R.string.toast_message_5),
                                MessageType.NEGATIVE,
                                true
                            ),
                            "EnterEmailActivity",
                            "makeSendOtpCall"
                        )
                    }
                    // The send button becomes clickable again at once, but taps still do
                    // nothing until the 5000 ms post clears the debounce.
                    activity.setSendOtpClickable(true)
                    // Runs on the main looper, so the flag is always reset on the UI
                    // thread.
                    Handler(Looper.getMainLooper()).postDelayed({
                        contentPlayingState.enabled = true
                    }, 5000L)
                }
            } else {
                CommonUtils.showMessageToast(
                    activity,
                    MessageModel(
                        activity.getString(R.string.toast_str_1),
                        MessageType.NEGATIVE,
                        true
                    ),
                    "EnterEmailActivity",
                    "onCreate"
                )
            }
        } else {
            CommonUtils.showMessageToast(
                activity,
                MessageModel(
                    activity.getString(R.string.toast_str_1),
                    MessageType.NEGATIVE,
                    true
                ),
                "EnterEmailActivity",
                "onCreate"
            )
        }
    }
}
