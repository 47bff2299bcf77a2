package com.google.android.gms.measurement.internal

import app.analytics2.EventManager

/**
 * The R8 helper the pages call to send a map of values through the shared event manager:
 * [g] checks the manager (the message is the cast's) and sends the map as user properties.
 */
object b_2 {
    @JvmStatic
    fun g(manager: Any?, message: String, attributes: HashMap<String, String>) {
        ((manager ?: throw NullPointerException(message)) as EventManager).sendEvent(attributes)
    }
}
