/*
 * Reports an OTP resend. The caller's source string becomes the Source parameter of a
 * LoginOtpResendEvent, which is logged and then sent through the shared EventManager
 */
package com.ixtania.music.ui.main.view.activity

import com.ixtania.music.utils.CommonUtils
import app.analytics2.EventManager
import app.analytics.event.LoginOtpResendEvent
import kotlinx.coroutines.CoroutineScope

suspend fun resendOtpCall(source: String, scope: CoroutineScope) {
    val params = HashMap<String, String>()
    params["Source"] = source

    CommonUtils.logDebugMessage(
        "LOGIN",
        "RESEND OTP" + params
    )
    // Creates the shared EventManager if none exists yet, before the cast below reads it
    if (EventManager.instance == null) {
        EventManager.instance = EventManager()
    }
    (EventManager.instance as EventManager).sendEvent(
        LoginOtpResendEvent(
            params
        )
    )
}
