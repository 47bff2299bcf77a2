package app.codec

import android.content.Context
import com.google.gson.Gson

/**
 * The user's playlists kept for offline play: one entry a downloaded song ([Entry.contentId]) with
 * its playlist's JSON ([Entry.jsonData]: "myPlaylistID", "playlistname"), stored in preferences.
 */
object OfflinePlaylistStore {
    private const val PREFS = "offline_playlists"
    private const val KEY = "entries"

    class Entry(val contentId: String?, val jsonData: String)

    /** The stored entries, oldest first (none when nothing was kept). */
    @JvmStatic
    fun getOfflinePlaylists(context: Context): List<Entry> {
        val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null) ?: return emptyList()
        return Gson().fromJson(json, Array<Entry>::class.java)?.toList() ?: emptyList()
    }
}
