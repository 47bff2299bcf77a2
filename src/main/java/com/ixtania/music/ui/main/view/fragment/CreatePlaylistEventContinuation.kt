/*
 * Builds a created-playlist analytics event from a create-playlist response and sends it through
 * EventManager, picking the source label from MainActivity.playlistSourceType.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics2.EventManager
import com.ixtania.music.data.model.CreatePlaylistRespModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import app.analytics.event.CreatedPlaylistEvent
import app.state.Resource

fun createPlaylistEventContinuation(response: Resource<CreatePlaylistRespModel>) {
    var propertiesMap = HashMap<String, String?>()
    propertiesMap["Content Type"] = "Audio"
    propertiesMap["Playlist Name"] =
        response.data!!.data!!.title
    // Only source type 4 is reported as Library; any other value falls back to the player menu
    // label.
    if (MainActivity.playlistSourceType == 4) {
        propertiesMap["Source Name"] = "Library"
    } else {
        propertiesMap["Source Name"] = "Player_3 Dot Menu"
    }
    val eventManager = EventManager.getInstance()
    eventManager!!.sendEvent(CreatedPlaylistEvent(propertiesMap))
}
