/*
 * Collects metadata for one playlist row into a string map and sends it as an AddedToPlaylistEvent
 * through the EventManager instance. Values come mainly from the row's data and its misc block.
 * The app's event model for the same ID fills composer, tempo and release year when the row lacks
 * them, and it always supplies the podcast host. Any exception inside the block is caught and
 * ignored, so a failed lookup sends nothing.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics.event.AddedToPlaylistEvent
import android.text.TextUtils
import com.ixtania.music.IxtaniaMusicApp
import app.analytics2.EventManager
import app.BmtU.bbzpCoLXffoR
import app.util2.DateUtils2
import utilities.formatType
import utilities.getListAsString

// Sends an analytics event describing the song at the fragment's current position.
internal class AddSongEventTracker(private val fragment: AddSongInPlayListFragment) {
    fun track() {
        // A null or empty song list skips tracking entirely.
        if (this.fragment.songs != null && this.fragment.songs!!.isNotEmpty()) {
            try {
                // A position past the end sends nothing, and a negative position throws and is
                // swallowed by the catch below.
                if (this.fragment.songs!!.size > this.fragment.position) {
                    val contentData: MutableMap<String, String?> = HashMap()
                    val playListRowDataItem =
                        this.fragment.songs!!.get(fragment.position).data
                    val contentM =
                        IxtaniaMusicApp.instance!!.getEventModel(playListRowDataItem?.id.toString())
                    val miscM =
                        playListRowDataItem?.misc
                    contentData["Actor"] = getListAsString(miscM?.actorf)
                    // Strips the "playlist-" prefix, e.g. "playlist-123" becomes "123".
                    contentData["Content ID"] =
                        playListRowDataItem?.id.toString().replace("playlist-", "")
                    contentData["Content Name"] = playListRowDataItem?.title.toString()
                    // Type "21" is reported as "Song", and every other type goes through
                    // formatType.
                    if (playListRowDataItem?.type.toString() == "21") {
                        contentData["Content Type"] = "Song"
                    } else {
                        contentData["Content Type"] =
                            formatType(playListRowDataItem?.type.toString() + "")
                    }
                    contentData["Genre"] = getListAsString(playListRowDataItem?.genre)
                    contentData["Lyricist"] = getListAsString(miscM?.lyricist)
                    // A null mood is stored as the text "null" under the key held by
                    // bbzpCoLXffoR.Xcnclhq.
                    contentData[bbzpCoLXffoR.Xcnclhq] = miscM?.mood.toString() + ""
                    // The misc list wins when it is non-empty, otherwise the event model's value
                    // is used, and if both are empty the key is left out.
                    if (miscM?.musicdirectorf != null && miscM?.musicdirectorf!!.size > 0) {
                        contentData["Music Director/Composer"] =
                            getListAsString(miscM?.musicdirectorf)
                    } else if (!TextUtils.isEmpty(contentM.musicDirectorComposer)) {
                        contentData["Music Director/Composer"] =
                            contentM.musicDirectorComposer + ""
                    }
                    // Appending "" forces a String, so a null name is sent as "null".
                    contentData["Playlist Name"] = this.fragment.playlistName+""
                    contentData["Podcast Name"] = ""
                    contentData["Podcast host"] = contentM.podcast_host+""
                    contentData["Singer"] = getListAsString(miscM?.singerf)
                    // Tempo follows the same fallback order as the composer.
                    if (miscM?.tempo != null && miscM?.tempo!!.size > 0) {
                        contentData["Tempo"] = getListAsString(miscM?.tempo)
                    } else if (!TextUtils.isEmpty(contentM.tempo)) {
                        contentData["Tempo"] = contentM.tempo + ""
                    }
                    if (playListRowDataItem?.releasedate != null && !TextUtils.isEmpty(
                            playListRowDataItem?.releasedate
                        )
                    ) {
                        // Reduces a full timestamp to its year, e.g. "2020/05/01 10:00:00" becomes
                        // "2020", while the fallback date is sent unchanged.
                        contentData["Year of release"] = DateUtils2.formatDate(
                            "yyyy/MM/dd HH:mm:ss", "yyyy", playListRowDataItem?.releasedate
                        ) + ""
                    } else if (!TextUtils.isEmpty(contentM.release_Date)) {
                        contentData["Year of release"] = contentM.release_Date + ""
                    }
                    val analyticsEvent = AddedToPlaylistEvent(contentData)
                    EventManager.Companion.getInstance().sendEvent(analyticsEvent)
                }
            } catch (ignored: Exception) {
            }
        }
    }
}
