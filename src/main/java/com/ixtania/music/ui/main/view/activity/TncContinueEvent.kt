package com.ixtania.music.ui.main.view.activity

import app.analytics2.EventManager
import kotlinx.coroutines.CoroutineScope
import analytics.events.TapTncContinueEvent

/**
 * Sends the terms-and-conditions continue event; the scope is not used.
 */
suspend fun tncContinueEvent(scope: CoroutineScope) {
    val params = HashMap<String, String>()
    params["Source"] = "Tapped TnC Continue"
    if (EventManager.instance == null) {
        EventManager.instance = EventManager()
    }
    (EventManager.instance as EventManager).sendEvent(
        TapTncContinueEvent(
            params
        )
    )
}
