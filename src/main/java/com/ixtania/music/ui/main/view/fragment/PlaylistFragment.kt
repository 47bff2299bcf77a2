package com.ixtania.music.ui.main.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.ui.base.BaseFragment

/**
 * The user's playlists page, written from its callers (app.tasks.CallbackDispatcher kind 25 keeps
 * the bookmarked playlists and then has UserPlaylistLambda load the user's own playlists, which it
 * does once the page has its list's [adapter]), with the members they use. No file opens it.
 */
class PlaylistFragment : BaseFragment() {

    /** The bookmarked playlists, and the list's adapter. */
    var bookmarkRows: ArrayList<BookmarkDataModel.Data.Body.Row>? = null
    var adapter: RecyclerView.Adapter<*>? = null

    /** Ends the loading state after a failed request. */
    fun resetLoadingState() = hideLoading()
}
