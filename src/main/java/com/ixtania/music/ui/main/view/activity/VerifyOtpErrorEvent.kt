/*
 * Reports a failed OTP verification as a LoginErrorEvent. Error Type is the response's message and
 * Source comes from an imported constant, and the parameters are logged and then sent through the
 * shared EventManager
 */
package com.ixtania.music.ui.main.view.activity

import com.ixtania.music.data.model.BaseRespModel
import com.ixtania.music.utils.CommonUtils
import com.newrelic.agent.android.api.v2.xXH.rcPGkZULVzPPs
import app.analytics2.EventManager
import app.analytics.event.LoginErrorEvent
import kotlinx.coroutines.CoroutineScope
import app.state.Resource

suspend fun verifyOtpErrorEvent(
    response: Resource<BaseRespModel?>,
    scope: CoroutineScope
) {
    val params = HashMap<String, String>()
    // A null message throws NullPointerException before anything is logged or sent
    params["Error Type"] = response.message!!
    params["Source"] = rcPGkZULVzPPs.trrIUv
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
