/*
 * Turns each login-request state into screen changes: loading shows the activity's progress
 * indicator and error hides it. Success also hides it and, when the response carries a body, opens
 * MobileOTPVarifyActivity with the entered number, the country code and the activity's action.
 */
package com.ixtania.music.ui.main.view.activity

import android.content.Intent
import androidx.lifecycle.Observer
import com.ixtania.music.data.model.BaseRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.state.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class LoginResultObserver(val activity: EnterMobileNumberActivity, val number: String, val countryCode: String) :
    Observer<Any?> {

    override fun onChanged(it: Any?) {
        // Any value that is not a Resource throws a ClassCastException here, so only Resource
        // emissions may reach this observer.
        val cc = it as Resource<*>
        // status ordinal 0 is success, 1 is error, 2 is loading
        when (cc.status.ordinal) {
            1 -> {
                activity.showProgress(false)

            }
            2 -> {
                activity.showProgress(true)

            }
            0 -> {
                activity.showProgress(false)
                // When a successful response has null data, the progress indicator is hidden and
                // no screen opens.
                val model =
                    cc.data as BaseRespModel?
                if (model != null) {


                    CommonUtils.logDebugMessage("kasbgbaslkj","otpAPi")



                    val intent = Intent(activity, MobileOTPVarifyActivity::class.java)
                    intent.putExtra("mobile", number)
                        intent.putExtra("countryCode", countryCode)
                    intent.putExtra("action", activity.action)
                    // The opened screen's result comes back to the activity under request code 4.
                    activity.startActivityForResult(intent, 4)
                    activity.overridePendingTransition(
                        R.anim.enter,
                        R.anim.exit
                    )

                    // launches the OTP event coroutine in a new scope
                    js.e_2.a(CoroutineScope(Dispatchers.IO)) { emailFilledEvent(this) }
                }
            }
        }
    }


}
