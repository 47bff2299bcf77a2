/*
 * Reports that login was skipped. It logs the screen name and parameters, then sends a SkipEvent
 * with Source "Skip" through the shared EventManager
 */
package com.ixtania.music.ui.main.view.activity

import com.ixtania.music.utils.CommonUtils
import app.analytics2.EventManager
import app.analytics.event.SkipEvent
import kotlinx.coroutines.CoroutineScope

suspend fun skipLoginEvent(scope: CoroutineScope) {
    val screen = "login"
    val params = HashMap<String, String>()
    params["Source"] = "Skip"
    // The map's toString is appended directly, so the log text is "login{Source=Skip}"
    CommonUtils.logDebugMessage("TAG", screen + params)
    if (EventManager.instance == null) {
        EventManager.instance = EventManager()
    }
    (EventManager.instance as EventManager).sendEvent(
        SkipEvent(
            params
        )
    )
}
