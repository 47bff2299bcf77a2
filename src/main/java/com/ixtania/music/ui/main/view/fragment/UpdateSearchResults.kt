/*
 * Filters songs by the search query and, if the song adapter exists, shows the recommended-song
 * list, hides the tab list and passes the filtered songs to the adapter.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.ixtania.myplay.activity.R
import app.util2.hideView
import app.util2.showView

fun AddSongInPlayListFragment.updateSearchResults(query: CharSequence?) {
    if (isAdded && context != null) {
        // A null query makes !! throw, and the catch ends the call with neither list changed.
        try {
            val filteredSongs = filterSongs(query?.toString()!!)
            songAdapter?.let {
                view?.findViewById<RecyclerView>(R.id.rvRecomandedSong)?.let { it.showView() }
                view?.findViewById<RecyclerView>(R.id.rvTab)?.let { it.hideView() }
                songAdapter?.updateList(filteredSongs)
            }
        } catch (e: Exception) {
        }
    }
}
