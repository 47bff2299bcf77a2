/*
 * Sends a ProfileClicked analytics event. It builds a one-entry map with Action set to
 * ProfileClicked, logs it and passes it to the shared EventManager.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics.event.ProfileClickedEvent
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils

/**
 * Handles profile click analytics tracking.
 * Extracted from onClick().
 */
class ProfileClickAction {
    fun execute() {
        val eventMap = HashMap<String, String>()
        eventMap["Action"] = "ProfileClicked"
        CommonUtils.logDebugMessage("PROFILECLICKED", "profile$eventMap")
        // Creating the instance here when it is missing lets the cast below succeed.
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        (EventManager.instance as EventManager).sendEvent(ProfileClickedEvent(eventMap))
    }
}
