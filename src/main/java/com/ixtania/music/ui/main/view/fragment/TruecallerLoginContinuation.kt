/*
 * Sends a login-success analytics event with a fixed method, status and invoked flag. The class
 * below wraps this report so it can run as a suspend coroutine body.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import app.analytics.event.LoginSuccessEvent
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope

    /**
     * The properties are constant strings, so each call logs and sends the same event.
     */
    fun onTruecallerLogin(){
        val properties = HashMap<String, String>()
        properties["method"] = "Truecaller"
        properties["truecaller_status"] = "Available"
        properties["truecaller_invoked"] = "true"
        CommonUtils.logDebugMessage("LOGIN", "Success$properties")
        EventManager.getInstance().sendEvent(LoginSuccessEvent(properties))
    }

/** The report as a coroutine body, under the name ResultObserver kind 3 launches it by. */
class TruecallerLoginContinuation : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; invoking only runs the report.
     */
    override suspend fun invoke(scope: CoroutineScope) = onTruecallerLogin()
}
