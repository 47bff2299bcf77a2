package com.ixtania.music.ui.main.view.activity

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import app.data.preference.SharedPrefHelper
import app.state.Resource
import app.state.ResourceStatus as Status
import app.util2.EmailLoginCoroutine
import com.google.gson.Gson
import com.ixtania.music.data.model.SocialLoginRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The sign-in by a checked e-mail address (CallbackDispatcher's kind 13, which hands its values
 * here): success reports a sign-up or a login, shows the verified button and goes on signed in
 * or, when no login was stored, back.
 */
class EmailLoginResultObserver(private val activity: EmailOTPVarifyActivity) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(arg: Any?) {
        val result = arg as Resource<SocialLoginRespModel>
        val hashDate: SocialLoginRespModel?
        when (result.status) {
            // An ERROR here only hides the progress bar. No message is shown and the
            // verify views stay as they were.
            Status.LOADING -> activity.setProgressVisible(true)
            Status.ERROR -> activity.setProgressVisible(false)
            Status.SUCCESS -> {
                activity.setProgressVisible(false)
                hashDate = result.data
                if (hashDate != null) {
                    // restartTimer is a one-shot flag. It is cleared before the countdown
                    // starts, so a later SUCCESS on the same screen does not start a
                    // second timer.
                    if (activity.restartTimer){
                        activity.restartTimer = false
                        EmailOtpCountDownTimer(activity).start()
                    }
                    CommonUtils.logDebugMessage("makeVerifyOtpCallEmail", " ${Gson().toJson(hashDate)}")
                    // A new user is detected when newUser contains "true" in any case, so
                    // "TRUE" counts too. A null or empty value means an existing user, and
                    // the verified event is sent instead.
                    if (!hashDate.result?.data?.newUser.isNullOrEmpty() && hashDate.result?.data?.newUser!!.contains("true", ignoreCase = true)){
                        CommonUtils.logDebugMessage("makeVerifyOtpCallEmail", " ${hashDate.result?.data?.newUser} ${
                            SharedPrefHelper.getInstance().getPreference(
                                true,
                                "af_complete_registration"
                            )
                        }")
                        js.e_2.b(CoroutineScope(Dispatchers.IO), null, EmailLoginCoroutine("Email", false, null), 3)
                    }else{
                        CoroutineScope(Dispatchers.IO).launch { emailVerifiedEvent(this) }
                    }

                    // isVerifying guards the success views and the login handoff, so they
                    // run once per verification even if the observer receives SUCCESS
                    // again.
                    if (activity.isVerifying){
                        activity.isVerifying = false
                        (activity.`_$_findCachedViewById`(R.id.tv_varify) as TextView).text = activity.getString(R.string.login_str_41)
                        (activity.`_$_findCachedViewById`(R.id.progress) as ProgressBar).visibility = View.GONE
                        (activity.`_$_findCachedViewById`(R.id.imageSuccess) as FontAwesomeImageView?)
                            ?.setImageDrawable(CommonUtils.createGradientHolder(activity, R.string.icon_success, R.color.colorWhite))

                        (activity.`_$_findCachedViewById`(R.id.imageSuccess) as FontAwesomeImageView).visibility = View.VISIBLE
                        (activity.`_$_findCachedViewById`(R.id.btnVarify) as LinearLayoutCompat).setBackgroundResource(R.drawable.corner_radius_18_bg_green)

                        // The stored login state, not this response, decides which path
                        // continues.
                        if(SharedPrefHelper.getInstance().isUserLoggedIn()){
                            CommonUtils.logDebugMessage("LoginSubscription", "EmailOTPVarifyActivity-SSOmobileLogin-isUserLogdIn-true")
                            activity.proceedLoggedIn();
                        }else{
                            CommonUtils.logDebugMessage("LoginSubscription", "EmailOTPVarifyActivity-SSOmobileLogin-isUserLogdIn-false")
                            activity.proceedLoggedOut()
                        }

                    }

                }
            }
        }
    }
}
