package com.google.android.gms.measurement.internal

import app.analytics2.EventManager

/**
 * The R8 helper the pages call to send a map of values through the shared event manager:
 * [g] checks the manager (the message is the cast's) and sends the map as user properties;
 * [f] fills what a queued track lacks from its fetched playable content; [c] is `receiver?.equals(other)`
 * as the download listeners write it (null when there is no receiver).
 */
object b_2 {
    @JvmStatic
    fun f(model: com.ixtania.music.data.model.PlayableContentModel, track: player.model.Track) {
        val head = model.data?.head?.headData ?: return
        if (track.url.isEmpty()) track.url = head.misc.url ?: ""
        if (track.title.isEmpty()) track.title = head.title
    }

    @JvmStatic
    fun c(value: String?, other: String?, receiver: String?): Boolean? = receiver?.let { value == other }

    @JvmStatic
    fun g(manager: Any?, message: String, attributes: HashMap<String, String>) {
        ((manager ?: throw NullPointerException(message)) as EventManager).sendEvent(attributes)
    }
}
