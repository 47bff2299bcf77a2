/*
 * Logs the parameters, then sends a LoginOtpEvent with Source "Mobile" through the shared
 * EventManager
 */
package com.ixtania.music.ui.main.view.activity

import com.ixtania.music.utils.CommonUtils
import app.analytics2.EventManager
import app.analytics.event.LoginOtpEvent
import kotlinx.coroutines.CoroutineScope

suspend fun emailFilledEvent(scope: CoroutineScope) {
    val params = HashMap<String, String>()
    params["Source"] = "Mobile"

    CommonUtils.logDebugMessage(
        "LOGIN",
        "emailfilled" + params
    )
    // Creates the shared EventManager if none exists yet, before the cast below reads it
    if (EventManager.instance == null) {
        EventManager.instance = EventManager()
    }
    (EventManager.instance as EventManager).sendEvent(
        LoginOtpEvent(
            params
        )
    )
}
