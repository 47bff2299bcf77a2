/*
 * Reports a playlist deletion to analytics: the name goes under the key from PlaylistStrings and
 * the id under "playlist_id". The shared EventManager is created first if missing.
 */
package com.ixtania.music.ui.base

import app.analytics2.EventManager
import app.analytics.event.PlaylistDeletedEvent
import strings.playlist.PlaylistStrings
import java.util.HashMap

class PlaylistDeleteTracker(private val playlistName: String, private val playlistId: String) {

    fun track() {
        val hashMap = HashMap<String, String>()
        hashMap[PlaylistStrings.playlistNameKey] = playlistName
        hashMap["playlist_id"] = playlistId
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        (EventManager.instance as EventManager).sendEvent(PlaylistDeletedEvent(hashMap))
    }


}
