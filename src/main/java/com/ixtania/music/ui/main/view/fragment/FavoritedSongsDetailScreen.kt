package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.state.ResourceStatus
import app.viewmodel.LiveDataFactory
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The user's favourited songs (bookmarks of module 1, song type "21"), loaded from the backend
 * and counted in the page's heading; reloaded after a song is liked from the three-dot menu.
 * Its rows follow the activity's audio downloads (FavoritedSongsDetailFragment.kt holds that
 * refresh, so the class stands in this file).
 */
class FavoritedSongsDetailFragment : BaseFragment(), downloads.DownloadCompletionHandler {

    /** The favourited songs shown. */
    var songList: ArrayList<BookmarkDataModel.Data.Body.Row> = ArrayList()

    /** The list's adapter, once the songs are shown. */
    var songAdapter: app.ui.adapter.FavoritedSongsAdapter? = null

    /** The colour taken from the page's art (0 until one is taken). */
    var backgroundColor: Int? = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_favorited_songs_detail, container, false)

    override fun initializeComponent(view: View) {
        (activity as? BaseActivity)?.addDownloadStatusListener(downloadStatusListener)
        setupUserViewModel()
    }

    /** The list and its adapter under the names the download refresh reads them by. */
    val arrayList: ArrayList<BookmarkDataModel.Data.Body.Row> get() = songList
    val musicListAdapter: app.ui.adapter.FavoritedSongsAdapter? get() = songAdapter

    /** Each change of an audio download goes to onDownloadQueueItemChanged, which refreshes the song's row. */
    private val downloadStatusListener = object : com.ixtania.music.ui.base.BaseActivityDownloads.DownloadStatusListener {
        override fun onDownloadStatusChanged(download: downloads.DownloadItem, status: status.DownloadStatus) {
            lifecycleScope.launch(Dispatchers.IO) { onDownloadQueueItemChanged(download, status) }
        }
    }

    override fun onDestroyView() {
        (activity as? BaseActivity)?.removeDownloadStatusListener(downloadStatusListener)
        super.onDestroyView()
    }

    /** Loads the favourited songs and shows them. */
    fun setupUserViewModel() {
        if (!isAdded || view == null) return
        setProgressBarVisible(true)
        LiveDataFactory.getLiveData(requireContext(), 1, SONG_TYPE_ID)
            .observe(viewLifecycleOwner, Observer { result ->
                when (result?.status) {
                    ResourceStatus.SUCCESS -> {
                        setProgressBarVisible(false)
                        bookmarkData = result.data
                        songList = ArrayList(result.data?.data?.body?.rows ?: emptyList())
                        AlbumSongAdapterSetup(this)
                        setArtImageBg()
                        lifecycleScope.launch(block = FavoriteSongsEventTask(songList))
                    }
                    ResourceStatus.ERROR -> setProgressBarVisible(false)
                    else -> {}
                }
            })
    }

    /**
     * The page's art from the favourites' pictures (a collage of the first four, or the first
     * alone), its colours taken from it (FavoritedArtImageBgCoroutine).
     */
    fun setArtImageBg() {
        val images = ArrayList(songList.mapNotNull { it.data.image?.takeIf { url -> url.isNotEmpty() } }.take(4))
        if (images.isEmpty()) return
        val background = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.home_bg_color))
        val gradient = ContextCompat.getDrawable(requireContext(), R.drawable.bg_gradient_placeholder) ?: return
        ioScope.launch { FavoritedArtImageBgCoroutine(images, this@FavoritedSongsDetailFragment, background, gradient).invokeSuspend() }
    }

    /** Takes [list] as the songs shown and shows their count. */
    fun updateSongList(list: List<BookmarkDataModel.Data.Body.Row>?) {
        songList = ArrayList(list ?: emptyList())
        view?.findViewById<TextView>(R.id.tvSubTitle2)?.text =
            "${songList.size} " + getString(if (songList.size == 1) R.string.song else R.string.library_playlist_str_8)
    }

    /** Whether a row's action may run now (the page is still shown). */
    fun canPerformAction(): Boolean = isAdded && activity != null

    /** Favourites ([isFavorite] true) or unfavourites a song of the list, then reloads the list. */
    fun toggleFavorite(module: Int, fragment: FavoritedSongsDetailFragment, isFavorite: Boolean) {
        val song = songList.getOrNull(lastSelectedPosition)?.data ?: return
        val json = org.json.JSONObject().put("contentId", song.id).put("typeId", SONG_TYPE_ID)
            .put("action", !isFavorite).put("module", 1)
        LiveDataFactory.publish(requireContext(), json.toString())
            .observe(viewLifecycleOwner, Observer { if (it?.status == ResourceStatus.SUCCESS) fragment.setupUserViewModel() })
    }

    /** The list as the player's queue, from the song at [index]. */
    private fun queueSongs(index: Int) {
        BaseActivity.trackList = ArrayList(songList.map {
            player.model.Track().apply {
                id = it.data.id.toLongOrNull() ?: 0L
                title = it.data.title ?: ""
                subTitle = it.data.subtitle ?: ""
                image = it.data.image ?: ""
            }
        })
        BaseActivity.currentTrackIndex = index
    }

    /** Plays the song [contentId] of the list (its stream fetched). */
    fun loadSongDetail(contentId: String) {
        queueSongs(lastSelectedPosition)
        (activity as? BaseActivity)?.setUpPlayableContentListViewModel(contentId.toLongOrNull() ?: 0L, null, false)
    }

    /** Plays a downloaded song of the list from its file. */
    fun setPlayableContentListData(data: com.ixtania.music.data.model.PlayableContentModel) {
        queueSongs(lastSelectedPosition)
        (activity as? BaseActivity)?.playContent(data, true)
    }

    /** Notes which song of the list was chosen, and from where. */
    fun trackSongSelection(contentId: String, title: String, source: String) {
        com.ixtania.music.utils.CommonUtils.logDebugMessage(TAG, "song selected: $contentId $title ($source)")
    }

    /** A song's download is completed: its row shows it. */
    override fun onCompleted(download: downloads.DownloadItem) {
        activity?.runOnUiThread { songAdapter?.notifyDataSetChanged() }
    }

    companion object {
        /** The row last tapped. */
        @JvmField var lastSelectedPosition = 0
        var selectedSongIndex: Int
            get() = lastSelectedPosition
            set(value) { lastSelectedPosition = value }
        /** The same row, as the mix page's list step (AlbumSongAdapterCoroutine) reads it. */
        val selectedRowIndex: Int get() = lastSelectedPosition

        /** The bookmark type id of songs. */
        const val SONG_TYPE_ID = "21"

        /** The favourites last loaded. */
        @JvmField var bookmarkData: BookmarkDataModel? = null
    }
}
