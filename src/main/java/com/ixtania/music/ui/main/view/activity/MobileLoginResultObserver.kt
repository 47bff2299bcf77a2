package com.ixtania.music.ui.main.view.activity

import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import app.analytics2.EventManager
import app.data.preference.SharedPrefHelper
import app.state.Resource
import com.ixtania.music.data.model.SocialLoginRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.music.utils.customview.strings.StringConstants
import com.ixtania.myplay.activity.R
import events.LoginEvent
import helper.SignUpEventTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The mobile login answer on the OTP screen (DispatchingCallback's kind 22, which hands its
 * values here): success shows the verified button and opens the next screen, an error puts the
 * verify button back.
 */
class MobileLoginResultObserver(private val activity: MobileOTPVarifyActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val resource = value as Resource<*>
        when (resource.status.ordinal) {
            0 -> {
                activity.setProgressVisible(false)
                val loginResponse = resource.data as SocialLoginRespModel?
                if (loginResponse != null) {
                    // The OTP timer starts at most once per pending request, because the
                    // flag is cleared before the thread starts.
                    if (activity.startTimerPending) {
                        activity.startTimerPending = false
                        OtpTimerThread(activity).start()
                    }
                    if (activity.isVerifyClicked) {
                        activity.isVerifyClicked = false
                        (activity.`_$_findCachedViewById`(R.id.tv_varify) as TextView)
                                .setText(activity.getString(R.string.login_str_41))
                        (activity.`_$_findCachedViewById`(R.id.progress) as ProgressBar).visibility = View.GONE
                        (activity.`_$_findCachedViewById`(R.id.imageSuccess) as FontAwesomeImageView?)
                                ?.setImageDrawable(CommonUtils.getIconDrawable(activity, R.string.icon_success,
                                        R.color.colorWhite))
                        (activity.`_$_findCachedViewById`(R.id.imageSuccess) as FontAwesomeImageView)
                                .visibility = View.VISIBLE
                        (activity.`_$_findCachedViewById`(R.id.btnVarify) as LinearLayoutCompat)
                                .setBackgroundResource(R.drawable.corner_radius_18_bg_green)
                        // The singleton is checked again before each use because the code
                        // assigns it lazily; each later check finds it already set.
                        if (SharedPrefHelper.instance == null) {
                            SharedPrefHelper.instance = SharedPrefHelper()
                        }
                        (SharedPrefHelper.instance as SharedPrefHelper).saveValue(true, "real_user")
                        if (SharedPrefHelper.instance == null) {
                            SharedPrefHelper.instance = SharedPrefHelper()
                        }
                        CommonUtils.setLog("LOGIN",
                                "UserId-" + (SharedPrefHelper.instance as SharedPrefHelper).getUserId())
                        val loginMethodName = StringConstants.loginMethodName
                        val newUser = loginResponse.result?.data?.newUser
                        // Any newUser value containing "true" in any case, for example
                        // "TRUE", counts as a sign-up; anything else, including null or
                        // empty, is sent as a login event.
                        if (newUser != null
                                && !TextUtils.isEmpty(loginResponse.result?.data?.newUser)
                                && newUser.contains("true", true)) {
                            js.e_2.b(CoroutineScope(Dispatchers.IO), null,
                                    SignUpEventTask(loginMethodName, false, null), 3)
                        } else {
                            val params = androidx.activity.n0_2.d("method", loginMethodName)
                            if (EventManager.instance == null) {
                                EventManager.instance = EventManager()
                            }
                            (EventManager.instance as EventManager).sendEvent(LoginEvent(params))
                        }
                        if (SharedPrefHelper.instance == null) {
                            SharedPrefHelper.instance = SharedPrefHelper()
                        }
                        // The next screen depends on the onboarding flag alone:
                        // openMainScreen when it is set, otherwise openOnboarding.
                        if ((SharedPrefHelper.instance as SharedPrefHelper).isOnboardingCompleted()) {
                            activity.openMainScreen()
                        } else {
                            activity.openOnboarding()
                        }
                    }
                }
            }

            // On error the verify button goes back to its idle text and the success icon
            // is hidden, so the user can try again.
            1 -> {
                activity.setProgressVisible(false)
                activity.isVerifyClicked = false
                (activity.`_$_findCachedViewById`(R.id.progress) as ProgressBar).visibility = View.GONE
                (activity.`_$_findCachedViewById`(R.id.imageSuccess) as FontAwesomeImageView?)
                        ?.visibility = View.GONE
                (activity.`_$_findCachedViewById`(R.id.tv_varify) as TextView)
                        .setText(activity.getString(R.string.login_str_17))
            }

            2 -> activity.setProgressVisible(true)
        }
    }
}
