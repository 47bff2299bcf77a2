/*
 * Reports a failed social login as a LoginErrorEvent, with the response's message as Error Type
 * and Source fixed to "Mobile". The parameters are logged and then sent through the shared
 * EventManager
 */
package com.ixtania.music.ui.main.view.activity

import com.ixtania.music.data.model.SocialLoginRespModel
import com.ixtania.music.utils.CommonUtils
import app.analytics2.EventManager
import app.analytics.event.LoginErrorEvent
import kotlinx.coroutines.CoroutineScope
import app.state.Resource

suspend fun socialLoginErrorEvent(response: Resource<SocialLoginRespModel>?, scope: CoroutineScope) {
    val params = HashMap<String, String>()
    // A null response or a null message throws NullPointerException here, before anything is
    // logged or sent
    params["Error Type"] = response?.message!!
    params["Source"] = "Mobile"
    CommonUtils.logDebugMessage(
        "LOGIN",
        "Success" + params
    )
    if (EventManager.instance == null) {
        EventManager.instance = EventManager()
    }
    (EventManager.instance as EventManager).sendEvent(
        LoginErrorEvent(
            params
        )
    )
}
