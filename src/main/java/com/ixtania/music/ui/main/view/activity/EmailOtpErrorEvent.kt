/*
 * Sends one login error analytics event whose Error Type is the value given at construction and
 * whose Source is Email. The same two-entry map goes first to CommonUtils.sendKotlinEvents under
 * the name Success in category LOGIN, then to EventManager wrapped in a LoginErrorEvent.
 */
package com.ixtania.music.ui.main.view.activity

import app.analytics.event.LoginErrorEvent
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils

    class EmailOtpErrorEvent(private val errorType: String) {

        suspend fun invokeSuspend(result: Any?) {

            val map = HashMap<String,String>()

            map.put("Error Type",errorType)
            map.put("Source","Email")

            CommonUtils.sendKotlinEvents(
                "Success",
                event_category = "LOGIN",
                    events_data = map
            )

            // Creates the shared EventManager on first use if nothing has set it yet.
            if (EventManager.instance == null) {
                EventManager.instance = EventManager()
            }
            (EventManager.instance as EventManager).sendEvent(LoginErrorEvent(map))

        }

    }
