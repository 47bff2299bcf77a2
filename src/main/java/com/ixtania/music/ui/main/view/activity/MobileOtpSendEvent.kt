/*
 * Reports that a mobile number was filled in, using a map whose single key, Action, holds the
 * constructor's value. The map goes to CommonUtils.sendKotlinEvents as Mobilefilled in category
 * LOGIN, then to EventManager wrapped in a LoginMobileNumberFilledEvent.
 */
package com.ixtania.music.ui.main.view.activity

import app.analytics.event.LoginMobileNumberFilledEvent
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils

    class MobileOtpSendEvent(private val action: String) {

        suspend fun invokeSuspend(result: Any?) {

            val map = HashMap<String,String>()

            map.put("Action", action )

            CommonUtils.sendKotlinEvents(
                "Mobilefilled",
                event_category = "LOGIN",
                    events_data = map
            )

            // Creates the shared EventManager on first use if nothing has set it yet.
            if (EventManager.instance == null) {
                EventManager.instance = EventManager()
            }
            (EventManager.instance as EventManager).sendEvent(LoginMobileNumberFilledEvent(map))

        }

    }
