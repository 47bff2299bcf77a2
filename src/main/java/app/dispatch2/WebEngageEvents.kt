package app.dispatch2

import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils

/** The playlist card's analytics: a deleted playlist's name and id. */
class WebEngageEvents {
    fun playlistDeleteCardActions(playlistName: String, contentId: String) {
        val map = hashMapOf("playlist_name" to playlistName, "content_id" to contentId, "action" to "delete")
        CommonUtils.logDebugMessage("WebEngageEvents", "playlistDeleteCardActions $map")
        EventManager.getInstance().sendEvent(PlaylistDeleteEvent(HashMap(map)))
    }

    private class PlaylistDeleteEvent(private val map: HashMap<String, String>) : app.analytics2.UserAttribute {
        override val name: String = "Playlist Deleted"

        override fun getAttributes(): HashMap<String, String> = map
    }
}
