/*
 * Sends an analytics event whose only entry marks a logo click, creating the shared EventManager
 * first if none exists yet.
 */
package com.ixtania.music.ui.base

import app.analytics2.EventManager
import app.analytics.event.LogoClickEvent
import java.util.HashMap

class LogoClickTracker {

    fun track() {
        val hashMap = HashMap<String, String>()
        hashMap["Action"] = "LogoClicked"
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        (EventManager.instance as EventManager).sendEvent( LogoClickEvent(hashMap))
    }

}
