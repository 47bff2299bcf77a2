/*
 * Builds the property map for a created-playlist analytics event from a playlist-creation result
 * and sends it through the shared EventManager instance.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics.event.CreatedPlaylistEvent
import app.analytics2.EventManager
import app.state.Resource
import com.ixtania.music.data.model.CreatePlaylistRespModel
import com.ixtania.music.ui.main.view.activity.MainActivity

fun LibraryPlaylistAllFragment.PlaylistCreatedAnalytics(it: Resource<CreatePlaylistRespModel>) {
    val properties = HashMap<String, String>()
        properties["Content Type"] = "Audio"
    // Requires the resource to carry data, since !! throws on a null payload.
    properties["Playlist Name"] = it.data!!.data.title
    // A PAGE_STATE of 4 reports Library as the source, and every other value reports the player
    // menu.
    if (MainActivity.PAGE_STATE == 4) {
        properties["Source Name"] = "Library"
    } else {
        properties["Source Name"] = "Player_3 Dot Menu"
    }
    EventManager.getInstance().sendEvent(
        CreatedPlaylistEvent(
            properties
        )
    )
}
