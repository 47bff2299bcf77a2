/*
 * Sends an app-open analytics event whose map holds only two fixed entries, "ab_nc" as "1" and
 * "Source" as "Android". It takes no input and builds a new map on each call.
 */
package com.ixtania.music.ui.main.view.activity

import app.analytics2.EventManager
import app.analytics.event.AppOpenEvent
import java.util.HashMap

class DeeplinkEventCoroutine {

    suspend fun run() {
        val hashMap: HashMap<String, String> =
            HashMap<String, String>()
         hashMap!!.put("ab_nc", "1")
        hashMap!!.put("Source","Android")
        EventManager.getInstance().sendEvent(
            AppOpenEvent(
                hashMap!!
            )
        )
    }
}
