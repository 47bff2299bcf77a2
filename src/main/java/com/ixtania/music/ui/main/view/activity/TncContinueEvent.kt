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

/** The event's send as a coroutine body to launch (LoginMainClickListener); the continuation it is made with is not used. */
class TncContinueEvent(@Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = tncContinueEvent(scope)
}
