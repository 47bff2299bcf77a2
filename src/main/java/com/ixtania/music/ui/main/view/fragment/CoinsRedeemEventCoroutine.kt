/*
 * Builds a CoinsRedeemEvent from a string map of product kind, coin count and a day-first
 * timestamp, and sends it through the shared EventManager, creating that instance first when it is
 * unset.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics2.EventManager
import app.analytics.event.CoinsRedeemEvent
import app.util2.DateUtils2

internal suspend fun coinsRedeemEvent(productType: Int, coins: Int) {
    val hashMap = HashMap<String, String>()
    // Only productType 1 counts as physical; every other value, including 0 or negatives, is
    // reported as digital.
    hashMap["Action"] = when (productType) {
        1 -> "Physical Product"
        else -> "Digital Product"
    }
    hashMap["value"] = "" + coins
    hashMap["time_stamp"] = "" + DateUtils2.getCurrentDateTime("dd-MM-yyyy HH:mm:ss")
    if (EventManager.instance == null) {
        EventManager.instance = EventManager()
    }
    val eventManager = EventManager.instance as EventManager
    eventManager.sendEvent(CoinsRedeemEvent(hashMap))
}
