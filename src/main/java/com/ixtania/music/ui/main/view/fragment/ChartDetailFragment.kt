package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.data.preference.SharedPrefHelper
import app.ui.adapter.PlaylistRowAdapter2
import app.repository.PlaylistDetailFetch
import app.repository.PlaylistViewModel
import app.state.ResourceStatus
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.base.followDownloads
import com.ixtania.music.ui.base.markPlayingRow
import com.ixtania.music.ui.base.showHeadingPastHeader
import com.ixtania.music.ui.base.startQueuedTrack
import com.ixtania.music.ui.base.toggleSongFavorite
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

/**
 * The chart page: opened with the chart's "id" (and its "image") in the arguments, it loads the
 * chart (a playlist of the backend's, through its playlist detail), shows its head (title,
 * subtitle, art) and keeps its song rows; a failed load shows the request's message.
 */
class ChartDetailFragment : BaseFragment(), downloads.DownloadCompletionHandler, OnParentItemClickListener,
    android.view.ViewTreeObserver.OnScrollChangedListener, contract.TracksView {

    /** Prepares the queue the player starts on (made by the page's init step). */
    lateinit var tracksViewModel: config.TracksViewModel

    override fun startTrackPlayback(index: Int, queue: ArrayList<Any>, startPosition: Long) =
        startQueuedTrack(index, startPosition)

    /** Shows the compact heading bar once the chart's art has scrolled out of sight. */
    override fun onScrollChanged() = showHeadingPastHeader(R.id.playlistAlbumArtImageView)

    /** The chart art, from the "image" argument and then from the chart's head. */
    var imageUrl: String? = null

    /** The art's URL under the name the page's art fetch reads it by. */
    val chartImageUrl: String? get() = imageUrl

    /** Size of the downloaded art as CommonUtils.getBitmapSize reports it. */
    var artBitmapSize = 0

    /** The chart's song rows, once loaded. */
    var rows: ArrayList<PlaylistModel.Data.Body.Row>? = null

    /** The player queue the page built from its rows, once it started one (none before). */
    var trackList: ArrayList<player.model.Track>? = null

    /* The chart, its art and the scopes under the names the page's setChartDetails reads. */
    val chartModel: PlaylistDynamicModel? get() = chartDetailModel
    var artImageUrl: String?
        get() = imageUrl
        set(value) { imageUrl = value }
    val detailScope get() = uiScope
    val artworkScope get() = fragmentScope

    /** Whether the user follows the chart (its favourite icons show it). */
    @JvmField var isFollowing = false

    /** The same state under the name the favourite toast reads it by. */
    val isFavourite: Boolean get() = isFollowing

    /** The song list's adapter, once a list is shown. */
    var adapter: RecyclerView.Adapter<*>? = null

    private val repository = PlaylistViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_playlist_detail_dynamic, container, false)

    /** The heading's back arrow (the page's click step sends it back). */
    @JvmField var headerView: View? = null

    /** Wires the head's controls (back, play all, menus) through the first commit's ChartDetailClickListenersLambda. */
    fun initClickListener() = mainScope.launch(block = ChartDetailClickListenersLambda(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)

    /** The chart's id, from the "id" argument. */
    var chartId: String? = null

    /** Where a song's download started from (none on this page). */
    val downloadOrigin: Any? = null

    override fun initializeComponent(view: View) {
        chartId = arguments?.getString("id")
        val chartId = chartId
        imageUrl = arguments?.getString("image")
        chartDetailInitCoroutine(this)
        headerView = view.findViewById(R.id.ivBack)
        initClickListener()
        // The chart's answer goes to the first commit's observer (CallbackRouter kind 14): it keeps the
        // chart, asks for the user's bookmarks, lists the rows and fills the head (setDetails).
        repository.playlistDynamic.observe(viewLifecycleOwner, app.ui.observer.CallbackRouter(this, 14))
        followDownloads { download, status -> handleDownloadQueueItemChanged(download, status) }
        if (chartId.isNullOrEmpty()) return
        // The fetch publishes with setValue, so it starts on the main thread.
        uiScope.launch { PlaylistDetailFetch.load(requireContext(), repository, chartId, "") }
    }

    /** An item of a recommendation row was tapped: its page opens. */
    override fun onParentItemClick(parent: RowsItem, position: Int, childPosition: Int) {
        handleRowItemClick(parent, position, childPosition, "_" + parent.heading)
    }

    /** Colours the heading bar and the status bar (a page without art takes the home colour). */
    fun applyToolbarColor(color: Int) {
        view?.findViewById<View>(R.id.rlHeading)?.setBackgroundColor(color)
        changeStatusBarColor(color)
        headerColorApplied.complete(color)
    }

    private val headerColorApplied = kotlinx.coroutines.CompletableDeferred<Int>()

    /** Waits until the heading colour is applied, so the art (of [size]) and the colour appear together. */
    suspend fun awaitPalette(size: Int) {
        CommonUtils.appendLogs("ChartDetailFragment", "awaitPalette: $size")
        headerColorApplied.await()
    }

    /** Whether "play all" may run now (the page is still shown). */
    fun canPlayAll(): Boolean = isAdded && activity != null

    /** Whether the chart's rows have loaded, and the rows (PlayAllPlaylistCoroutine's names). */
    val isPlaylistLoaded: Boolean get() = rows != null
    var playlistRows: ArrayList<PlaylistModel.Data.Body.Row>?
        get() = rows
        set(value) {
            rows = value
        }

    /** The names the chart's answer (CallbackRouter kind 14) reads and calls. */
    var bookmarkViewModel: app.viewmodel.LiveDataFactory? = null
    var chartPlaylistModel: PlaylistDynamicModel?
        get() = chartDetailModel
        set(value) {
            chartDetailModel = value
            playlistModel = value
            currentPlaylist = value
        }

    /** The chart's song rows are listed (PlaylistSongAdapterSetup). */
    fun fillPlaylistRows() {
        uiScope.launch { PlaylistSongAdapterSetup(this@ChartDetailFragment).run(this) }
    }

    /** The chart's head is shown; a play-all asked for before the chart loaded is served now. */
    fun setDetails(model: PlaylistDynamicModel) {
        view?.findViewById<RelativeLayout>(R.id.playlistDetailroot)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tvActionBarHeading)?.text = model.data.head.data.title
        setChartDetails(model)
        if (playAllRequested && rows != null) {
            playAllRequested = false
            PlayAllPlaylistCoroutine(this, null).invokeSuspend()
        }
    }

    /** A play-all asked for before the chart loaded, served when it loads. */
    private var playAllRequested = false

    fun setPlayAllRequested(requested: Boolean) {
        playAllRequested = requested
    }

    /** Notes the song "play all" starts with and the chart it is played from. */
    fun setPlayAllInfo(id: String, title: String, chartTitle: String) = setSelectedSongDetails(id, title, chartTitle)

    /** Plays song [id], the row at [playIndex], with the chart queued. */
    fun loadSongDetail(id: String) {
        selectedSongPosition = playIndex
        playSong(id)
    }

    /** The song list (the chart's rows) and its adapter, as PlaylistSongAdapterSetup names them. */
    var playlistSongList: ArrayList<PlaylistModel.Data.Body.Row>
        get() = rows ?: ArrayList()
        set(value) { rows = value }
    var playlistAdapter: PlaylistRowAdapter2?
        get() = adapter as? PlaylistRowAdapter2
        set(value) { adapter = value }
    val playlistDynamicModel: PlaylistDynamicModel? get() = Companion.playlistDynamicModel

    /** Whether a signed-in user may act on a row (favourite). */
    fun checkUserLoggedIn(): Boolean = SharedPrefHelper.getInstance().isUserLoggedIn()

    /** Favourites ([isFavorite] false) or unfavourites the selected song. */
    fun showOptionsDialog(module: Int, fragment: ChartDetailFragment, isFavorite: Boolean) =
        toggleSongFavorite(this, selectedSongRow?.data, isFavorite)

    /** Notes the song about to play and the chart it is played from. */
    fun setSelectedSongDetails(id: String, title: String, chartTitle: String) {
        CommonUtils.logDebugMessage(TAG, "playing $id $title from $chartTitle")
    }

    /**
     * Plays song [id] of the chart, the row at [selectedSongPosition]: its stream is fetched, then
     * the page's step (ChartDetailPlayableContentAction) queues it with the rows after it and plays.
     */
    fun playSong(id: String) {
        selectedPosition = selectedSongPosition
        app.viewmodel.MoodRadioViewModel().fetchPlayableContent(requireContext(), id).observe(viewLifecycleOwner, Observer {
            if (it?.status == ResourceStatus.SUCCESS) uiScope.launch { ChartDetailPlayableContentAction(this@ChartDetailFragment, it.data) }
        })
    }

    /** Adds the row [index] of [list] to the queue, with its stream where [model] is its content. */
    fun addTrack(model: com.ixtania.music.data.model.PlayableContentModel?, list: List<PlaylistModel.Data.Body.Row>?, index: Int) {
        val data = list?.getOrNull(index)?.data ?: return
        trackList?.add(player.model.Track().apply {
            id = data.id?.toLongOrNull() ?: 0L
            title = data.title ?: ""
            subTitle = data.subtitle ?: ""
            image = data.image ?: ""
            url = model?.data?.head?.headData?.misc?.url ?: ""
            songLyricsUrl = model?.data?.head?.headData?.misc?.sl?.lyric?.link ?: ""
        })
    }

    /** The song rows' playing state, as the first commit's checkAllContentDownloadedOrNot refreshes it. */
    fun updatePlayingStatus(list: ArrayList<PlaylistModel.Data.Body.Row>?) {
        if (list.isNullOrEmpty()) return
        uiScope.launch { checkAllContentDWOrNot(list) }
    }

    /**
     * The first commit's steps: the playing song's row of [list] is marked off the main thread
     * (PlayingStateCoroutine); when it is one of them, the rows that lost and took the mark are
     * redrawn (PlayingStateUpdate). True when the song playing is one of [list].
     */
    private suspend fun checkAllContentDWOrNot(list: List<PlaylistModel.Data.Body.Row>): Boolean {
        val isPlaying = kotlin.jvm.internal.Ref.BooleanRef()
        isPlaying.element = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Default) {
            PlayingStateCoroutine(isPlaying, this@ChartDetailFragment, list).invokeSuspend() as Boolean
        }
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { PlayingStateUpdate(isPlaying, this@ChartDetailFragment).invokeSuspend() }
        return isPlaying.element
    }

    /** The rows that last held and now hold the playing mark (PlayingStateUpdate redraws both). */
    var lastPlayingIndex = 0
    var currentPlayingIndex = 0

    /**
     * Marks the playing song's row of [list], noting the row that had the mark and the one that
     * takes it; true when the song playing is one of [list].
     */
    fun processRows(list: List<PlaylistModel.Data.Body.Row>): Boolean {
        markPlayingRow(list)
        val index = list.indexOfFirst { it.isSelected == 1 }
        if (index < 0) return false
        lastPlayingIndex = currentPlayingIndex
        currentPlayingIndex = index
        return true
    }

    /** The player's state changed ([paused]: not playing); the page has no play/pause icon to switch (its rows show the playing song). */
    fun updatePlaybackUi(paused: Boolean) = CommonUtils.logDebugMessage(TAG, "player paused: $paused")

    /** A song's download is completed: its row shows it. */
    override fun onCompleted(download: downloads.DownloadItem) {
        activity?.runOnUiThread { adapter?.notifyDataSetChanged() }
    }

    companion object {
        /** [checkAllContentDWOrNot] of [fragment], as its continuation (ChartDetailCheckContinuation) resumes it. */
        @JvmStatic
        suspend fun checkAllContentDWOrNot(fragment: ChartDetailFragment, list: List<PlaylistModel.Data.Body.Row>?): Boolean =
            fragment.checkAllContentDWOrNot(list.orEmpty())

        /** The chart last loaded, read by the page's parts under these names. */
        @JvmField var playlistDynamicModel: PlaylistDynamicModel? = null

        /** The same, under the name the chart's answer (CallbackRouter kind 14) keeps it by. */
        var playlistRespModel: PlaylistDynamicModel?
            get() = playlistDynamicModel
            set(value) {
                playlistDynamicModel = value
            }
        @JvmField var currentPlaylist: PlaylistDynamicModel? = null

        /** The song row last acted on; a new chart page starts at 0. */
        @JvmField var selectedPosition = 0

        /** The chart last loaded, and the song row last tapped and its position. */
        @JvmField var chartDetailModel: PlaylistDynamicModel? = null
        @JvmField var selectedSongRow: PlaylistModel.Data.Body.Row? = null
        @JvmField var selectedSongPosition = 0

        /** The chart last loaded, as the play-all buttons read it, and the row play-all starts at. */
        @JvmField var playlistModel: PlaylistDynamicModel? = null
        @JvmField var playIndex = 0

        /** Where the header shows the chart's art: 1 the square art, 2 the main banner. */
        @JvmField var headerType = 1

        /** The play-all buttons' style for a user who is not premium: 1 the left style, else the plain one. */
        @JvmField var playAllState = 0

        /** The header's layout as the art step reads it (1: the square art, under its gradient). */
        var layoutMode: Int
            get() = headerType
            set(value) { headerType = value }
    }
}
