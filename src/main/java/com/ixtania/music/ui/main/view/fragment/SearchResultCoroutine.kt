/*
 * Shows a search result in the add-song-to-playlist screen. It hides the progress bar. A non-empty
 * song list replaces the fragment's playlistSongs and is bound to the rvTab grid, which is shown
 * while the recommended list is hidden. An empty result only shows a toast. A nested click
 * listener turns a tapped row into an add-song API call launched on the fragment's scope.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.PlaylistDetailsAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.SearchRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.util2.hide
import app.util2.show
import kotlinx.coroutines.launch
import app.state.Resource

class SearchResultCoroutine(private val fragment: AddSongInPlayListFragment, private val result: Resource<SearchRespModel>?) {

    operator fun invoke() {
        fragment.let { frag ->
            if (!frag.isAdded || frag.context == null) return
            // Any exception inside is caught and ignored, leaving the views in whatever state the
            // failing step reached.
            try {
                frag.setProgressBarVisible(false)

                if (!result?.data?.data?.body?.song.isNullOrEmpty()) {
                    frag.view?.findViewById<RecyclerView>(R.id.rvRecomandedSong)?.also { it.hide() }
                    frag.view?.findViewById<RecyclerView>(R.id.rvTab)?.also { it.show() }
                } else {
                    // An empty or null song list leaves both lists and playlistSongs untouched.
                    CommonUtils.showMessageToast(
                        frag.requireContext(),
                        MessageModel(
                            "No search result found",
                            "No search result found",
                            MessageType.NEUTRAL, true
                        ),
                        "AddSongInPlayListFragment",
                        "callSearchApi"
                    )
                    return
                }

                // Results replace the contents of playlistSongs, so each search shows only its
                // own songs.
                frag.playlistSongs?.clear()
                // The earlier emptiness check guarantees the song list is non-null, so the !!
                // cannot fail here.
                frag.playlistSongs?.addAll(result?.data?.data?.body?.song!!)
                // The adapter is built on the same playlistSongs list that was just refilled, and
                // each row click goes to AddSongClickListener.
                val adapter = PlaylistDetailsAdapter(
                    frag.requireContext(),
                    frag.playlistSongs,
                    AddSongClickListener(frag)
                )
                frag.view?.findViewById<RecyclerView>(R.id.rvTab)?.apply {
                    layoutManager = GridLayoutManager(context, 1)
                    this.adapter = adapter
                    // A fresh recycled view pool is set for each result, so views are not shared
                    // with earlier adapters.
                    setRecycledViewPool(RecyclerView.RecycledViewPool())
                    setHasFixedSize(true)
                    setPadding(0, 0, 0, 0)
                }
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Handles row taps by sending the tapped song to the add-song API.
     */
    private class AddSongClickListener(private val fragment: AddSongInPlayListFragment) : PlaylistDetailsAdapter.RowListener {
        override fun onItemClick(index: Int) {
            fragment.scope.launch {

                            if (!fragment.isAdded || fragment.context == null) return@launch
                            try {
                                // The tapped index becomes selectedIndex only after the list is
                                // checked as non-empty and larger than the stored selectedIndex.
                                if (!fragment.playlistSongs.isNullOrEmpty() && fragment.playlistSongs!!.size > fragment.selectedIndex) {
                                    fragment.selectedIndex = index
                                    val contentId =
                                        fragment.playlistSongs!![fragment.selectedIndex].data?.id.toString()
                                    fragment.scope.launch {
                                            // The API call runs in its own launch on the fragment
                                            // scope, with true as its third argument.
                                            AddSongInPlayListFragment.addSongApiCall(
                                                fragment,
                                                contentId,
                                                true
                                            )
                                        }
                                }
                            } catch (ex: Exception) {
                            }

                        }

        }

        /**
         * Row actions other than item clicks are ignored.
         */
        override fun onAction() {}
    }
}
