/*
 * Reports a successful social login. The caller's method name becomes the method parameter of a
 * LoginSuccessEvent, which is logged and then sent through the shared EventManager
 */
package com.ixtania.music.ui.main.view.activity

import com.ixtania.music.utils.CommonUtils
import app.analytics2.EventManager
import app.analytics.event.LoginSuccessEvent
import kotlinx.coroutines.CoroutineScope

suspend fun socialLoginSuccessEvent(method: String, scope: CoroutineScope) {
    val params = HashMap<String, String>()
    params["method"] = method

    CommonUtils.logDebugMessage(
        "LOGIN",
        "Success" + params
    )
    // Creates the shared EventManager if none exists yet, before the cast below reads it
    if (EventManager.instance == null) {
        EventManager.instance = EventManager()
    }
    (EventManager.instance as EventManager).sendEvent(
        LoginSuccessEvent(
            params
        )
    )
}
