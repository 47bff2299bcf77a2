/*
 * Reports coins earned to analytics as one event carrying the action, amount and current
 * timestamp. A value of zero or below sends nothing.
 */
package com.ixtania.music.ui.base

import com.ixtania.music.utils.CommonUtils
import app.util2.DateUtils2
import app.analytics2.EventManager
import app.analytics.event.CoinsEarnEvent
import java.util.HashMap

class CoinsEarnedTracker(private val coinsValue: Int, private val action: String) {

    fun track() {
        if (coinsValue > 0) {
            try {
                val hashMap = HashMap<String, String>()
                hashMap["Action"] = "" + action
                hashMap["value"] = "" + coinsValue
                hashMap["time_stamp"] = "" + DateUtils2.currentTimestamp()
                CommonUtils.logDebugMessage("CoinsCredited", hashMap.toString())
                // Creates the shared EventManager on first use so sendEvent has an instance.
                if (EventManager.instance == null) {
                    EventManager.instance = EventManager()
                }
                (EventManager.instance as EventManager).sendEvent( CoinsEarnEvent(hashMap))
            } catch (e: Exception) {
                // Any failure while building or sending is printed and dropped, so track never
                // throws.
                e.printStackTrace()
            }
        }

    }


}
