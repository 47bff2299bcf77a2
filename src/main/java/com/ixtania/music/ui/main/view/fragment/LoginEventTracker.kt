/*
 * Builds a login analytics event from a parameter map and sends it through the shared EventManager
 * instance.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics2.EventManager
import analytics.events.LoginEvent

class LoginEventTracker(private val method: String) {
    fun invokeSuspend(result: Any?) {
        // Every event sent here reports login as false.
        val map = hashMapOf("login" to "false")
        map["method"] = method
        map["screen_name"] = "Setting"
        map["Source"] ="Setting"
        (EventManager.getInstance() as EventManager).sendEvent(LoginEvent(map))
    }
}
