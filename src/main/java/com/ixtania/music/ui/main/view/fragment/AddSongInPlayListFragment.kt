package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.state.Resource
import app.state.ResourceStatus
import app.viewmodel.PlaylistViewModel2
import app.viewmodel.SearchViewModel2
import app.ui.adapter.AddSongAdapter
import com.ixtania.music.data.model.RecommendedSongListRespModel
import kotlinx.coroutines.launch
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.SearchRespModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Adds songs to a user playlist (opened with its "id" and "playlistName"): the user searches,
 * the songs found are listed ([SearchResultCoroutine]) and a tapped song is sent to the playlist
 * ([AddSongLambda]); the result comes back through [AddSongResultObserver].
 */
class AddSongInPlayListFragment : BaseFragment() {

    var playlistId: String? = null
    var playlistName: String? = null
    var playerType: String? = null

    var playlistViewModel: PlaylistViewModel2? = null
    var searchViewModel: SearchViewModel2? = null

    /** The songs the last search found, and the one tapped. */
    var playlistSongs: ArrayList<BodyRowsItemsItem> = ArrayList()
    var selectedIndex = 0

    /** Whether the recommendations came back empty. */
    var isEmptyList = false

    /** The recommended songs, listed until a search is made and filtered as the user types, and their adapter. */
    var recommendedSongs: ArrayList<RecommendedSongListRespModel.Data.Body.Similar> = ArrayList()
    var songAdapter: AddSongAdapter? = null

    /** The recommended songs whose title holds [query]. */
    fun filterSongs(query: String): ArrayList<RecommendedSongListRespModel.Data.Body.Similar> =
        ArrayList(recommendedSongs.filter { it.data?.title?.contains(query.trim(), ignoreCase = true) == true })

    /**
     * The recommended songs came (or failed): the first commit's observer (app.tasks.CallbackDispatcher
     * kind 16) has AddSongRecommendedSongs list them, or tells of the failure.
     */
    fun onRecommendedSongsLoaded(response: Resource<RecommendedSongListRespModel>?) {
        app.tasks.CallbackDispatcher(this, 16).onChanged(response)
    }

    /** Offline: no recommendations can come. */
    fun onNoInternetConnection() {
        isEmptyList = true
    }

    /* The found songs and the tapped index under the names the removal step reads them. */
    val songList: ArrayList<BodyRowsItemsItem>? get() = playlistSongs
    val selectedPosition: Int get() = selectedIndex
    /* The same, as the added-to-playlist event (AddSongEventTracker) reads them. */
    val songs: ArrayList<BodyRowsItemsItem>? get() = playlistSongs
    val playlistItems: ArrayList<BodyRowsItemsItem>? get() = playlistSongs
    val position: Int get() = selectedIndex

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_add_song_in_playlist, container, false)

    override fun initializeComponent(view: View) {
        playlistId = arguments?.getString("id")
        playlistName = arguments?.getString("playlistName")
        playerType = arguments?.getString("playerType")
        playlistViewModel = ViewModelProvider(this)[PlaylistViewModel2::class.java]
        // Typing filters the recommended songs (SearchQueryWatcher); the first page of them loads now.
        view.findViewById<EditText>(R.id.etSearch).addTextChangedListener(SearchQueryWatcher(this))
        mainScope.launch { RecommendedSongsCoroutine(1) }
        view.findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { text, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && text.text.isNotBlank()) {
                callSearchApi(text.text.toString())
                true
            } else false
        }
    }

    /** Searches the catalog for [query] (AddSongSearchApiCoroutine, its answer to CallbackDispatcher3 kind 20: the songs found listed). */
    fun callSearchApi(query: String) = AddSongSearchApiCoroutine(this, query).run()

    /** Ends the loading state after a failed request. */
    fun resetLoadingState() {
        hideLoading()
    }

    companion object {
        /**
         * Sends the song [contentId] to the fragment's playlist (its result is observed, so on the
         * main thread); [showMessage] tells the user it was added.
         */
        @JvmStatic
        suspend fun addSongApiCall(fragment: AddSongInPlayListFragment, contentId: String, showMessage: Boolean) =
            withContext(Dispatchers.Main) { AddSongLambda(fragment, contentId, showMessage).invokeSuspend() }
    }
}
