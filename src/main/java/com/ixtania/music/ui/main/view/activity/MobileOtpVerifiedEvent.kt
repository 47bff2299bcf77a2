/*
 * Sends a login error event for the mobile flow, with Error Type taken from the message of the
 * Resource given at construction and Source set to Mobile. The map goes to sendKotlinEvents as
 * Success in category LOGIN, then to EventManager wrapped in a LoginErrorEvent.
 */
package com.ixtania.music.ui.main.view.activity

import app.analytics.event.LoginErrorEvent
import app.analytics2.EventManager
import app.state.Resource
import com.ixtania.music.data.model.BaseRespModel
import com.ixtania.music.utils.CommonUtils

class MobileOtpVerifiedEvent(private val response: Resource<BaseRespModel>) {

        suspend fun invokeSuspend(result: Any?) {

            val map = HashMap<String,String>()

            // response.message must be non-null, or !! throws before either event is sent.
            map.put("Error Type", response.message!! )
            map.put("Source","Mobile")

            CommonUtils.sendKotlinEvents(
                "Success",
                event_category = "LOGIN",
                events_data = map
            )

            if (EventManager.instance == null) {
                EventManager.instance = EventManager()
            }
            (EventManager.instance as EventManager).sendEvent(LoginErrorEvent(map))

        }

    }
