/*
 * Reports a successful Truecaller login to analytics through EventManager with a fixed set of
 * attributes.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics.event.LoginSuccessEvent
import app.analytics2.EventManager

class TruecallerLoginCoroutine {
    suspend fun invokeSuspend() {
        // Every call sends the same three keys and values.
        var eventMap: HashMap<String, String> = hashMapOf()
        eventMap["method"] = "Truecaller"
        eventMap["truecaller_status"] = "Available"
        eventMap["truecaller_invoked"] = "true"

        EventManager.getInstance()
            .sendEvent(LoginSuccessEvent(eventMap))
    }
}
