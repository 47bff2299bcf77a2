/*
 * Hands the playlist rows to the fragment's applyRows and then appends one LibraryMusicModel per
 * row to its libraryMusicList. It then drops entries whose titles repeat and, on the main
 * dispatcher, shows or hides the list and refreshes the adapter. The list work runs on the
 * caller's dispatcher. Only the final block switches to Main, where views and the adapter are
 * touched.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import com.google.gson.Gson
import com.ixtania.music.data.model.LibraryAllRespModel
import com.ixtania.music.data.model.LibraryMusicModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlaylistAllListSetup(
    private val playlistFragment: LibraryPlaylistAllFragment,
    private val playlistRows: ArrayList<LibraryAllRespModel.Row>?
) {
    suspend fun setupAllList() {
        playlistFragment.applyRows(playlistRows)
        if (playlistRows != null) {
            for (row in playlistRows) {
                // The second line comes from the type and the subtitle. For type 55555 with
                // subtitle "X", it gives the library_music_str_9 text + " • X". For type 99999 or
                // any other type, it gives just "X". With an empty subtitle, it is the resource
                // text or "".
                var sharedBy = ""
                if (row.data?.type == 99999) {
                    sharedBy = ""
                } else if (row.data?.type == 55555) {
                    sharedBy = playlistFragment.getString(R.string.library_music_str_9)
                } else {
                    CommonUtils.logDebugMessage("alhglhal", "OfflinePlayList")
                }
                if (!TextUtils.isEmpty(row.data?.subtitle)) {
                    if (!TextUtils.isEmpty(sharedBy)) {
                        sharedBy += " • " + row.data?.subtitle
                    } else {
                        sharedBy = sharedBy + row.data?.subtitle
                    }
                }
                // Each row must have non-null data, or the !! throws and ends the method. The Int
                // type becomes a string, e.g. 55555 becomes "55555".
                val musicData = LibraryMusicModel(
                    "" + row.data!!.type, row.data!!.title,
                    sharedBy, row.data!!.image, row.data!!.id
                )
                playlistFragment.libraryMusicList!!.add(musicData)

                CommonUtils.logDebugMessage(
                    playlistFragment.TAG,
                    "libraryMusicAllRespObserver musicData title:" + row.data?.title + " musicData id:" + row.data?.type + " musicData containId:" + row.data?.id
                )
            }
        }
        // For each later index j, an entry whose title equals entry i's is removed at i. After a
        // removal the indexes shift, so i then points at the next element, which is compared
        // with every later entry again.
        var i = 0
        // The later copy of a title survives. For titles [c, A, B, A], i=1 matches j=3, so index 1
        // is removed, leaving [c, B, A]. Null titles count as equal to each other.
        while (i < playlistFragment.libraryMusicList!!.size && i < playlistFragment.libraryMusicList!!.size) {
            var j = i
            // the first entry (the create row) is never compared
            while (j < playlistFragment.libraryMusicList!!.size && j < playlistFragment.libraryMusicList!!.size && j != 0) {
                if ((j != i || playlistFragment.libraryMusicList!![j].title != playlistFragment.libraryMusicList!![i].title)
                    && playlistFragment.libraryMusicList!![j].title == playlistFragment.libraryMusicList!![i].title
                ) {
                    playlistFragment.libraryMusicList!!.removeAt(i)
                    j = i
                }
                j++
            }
            i++
        }

        withContext(Dispatchers.Main) {
            // With one or no entries, the list is hidden.
            if (playlistFragment.libraryMusicList!!.size>1){
                playlistFragment.setListVisible(true)
            } else {
                playlistFragment.setListVisible(false)
            }
            CommonUtils.logDebugMessage(
                playlistFragment.TAG,
                "libraryMusic " + Gson().toJson(playlistFragment.libraryMusicList)
            )
            playlistFragment.musicLibarayAdapter.setMusicPlaylist(playlistFragment.libraryMusicList)
            playlistFragment.musicLibarayAdapter.notifyDataSetChanged()
        }
    }
}
