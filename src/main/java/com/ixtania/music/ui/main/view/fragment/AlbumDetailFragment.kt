package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.PlaylistRowAdapter
import app.repository.AlbumDetailFetcher
import app.repository.PlaylistDynamicFeedViewModel
import app.state.Resource
import app.state.ResourceStatus
import app.util2.SnackbarHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.base.followDownloads
import com.ixtania.music.ui.base.markPlayingRow
import com.ixtania.music.ui.base.queueSongRows
import com.ixtania.music.ui.base.startQueuedTrack
import com.ixtania.music.ui.base.toggleSongFavorite
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The album page: opened with the album's "id" (and its "image") in the arguments, it loads the
 * album's detail from the backend, shows its head (title, subtitle, art) and keeps its track rows
 * for the list and the actions of the page.
 */
class AlbumDetailFragment : BaseFragment(), ViewTreeObserver.OnScrollChangedListener,
    downloads.DownloadCompletionHandler, contract.TracksView, OnParentItemClickListener {

    /** Prepares the queue the player starts on (made by AlbumDetailInitViewsCoroutine). */
    lateinit var tracksViewModel: config.TracksViewModel

    /** The album art, taken from the "image" argument and then from the album's head. */
    var artUrl: String? = null

    /** Size of the downloaded art as CommonUtils.getBitmapSize reports it. */
    var artBitmapSize = 0

    /** The album's track rows, once loaded. */
    var rows: ArrayList<PlaylistModel.Data.Body.Row>? = null

    /** The adapter of the track list, once a list is shown. */
    var adapter: RecyclerView.Adapter<*>? = null

    /** The track list's adapter, as the download refreshes name it. */
    val detailChartAdapter: RecyclerView.Adapter<*>?
        get() = adapter

    /** Whether the user has the album among their favourites (the heart icons show it). */
    @JvmField var isFollowing = false

    /**
     * The album this page shows (the companion keeps the one last loaded, as the bookmark step reads
     * it). Set by the album's observer (ResultDispatcher kind 17), it stands under the names the
     * page's parts read it by, and its title heads the action bar.
     */
    var albumModel: PlaylistDynamicModel? = null
        set(value) {
            field = value
            Companion.albumModel = value
            playlistModel = value
            dynamicModel = value
            albumResponse = value
            mDataObject = value
            value?.data?.head?.data?.title?.let { view?.findViewById<TextView>(R.id.tvActionBarHeading)?.text = it }
        }

    /** Whether the album is among the user's favourites, as the bookmark step names it. */
    var isAlbumFavorite: Boolean
        get() = isFollowing
        set(value) { isFollowing = value }

    /** Whether the album has just become a favourite, as the favourite step (AlbumFavouriteUpdater) names it. */
    val isReadyToSendData: Boolean
        get() = isFollowing

    private val repository = PlaylistDynamicFeedViewModel()

    /** Asks for the user's favourite albums (AlbumDetailDataLoad makes it). */
    var viewModel: app.viewmodel.LiveDataFactory? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_album_detail, container, false)

    override fun initializeComponent(view: View) {
        val albumId = arguments?.getString("id")
        artUrl = arguments?.getString("image")
        AlbumDetailInitViewsCoroutine(this).initializeDataAndViews()
        backView = view.findViewById(R.id.ivBack)
        initClickListener()
        repository.playlistDynamic.observe(viewLifecycleOwner, app.tasks.ResultDispatcher(this, 17))
        followDownloads { download, status -> DownloadQueueChangeHandler(download, status, this).invokeSuspend() }
        if (albumId.isNullOrEmpty()) return
        if (ConnectionUtil(requireContext()).isConnected) {
            ioScope.launch { AlbumDetailFetcher(albumId, repository, requireContext()).fetchAlbumDetail() }
        } else {
            view.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.stopShimmer()
            CommonUtils.showMessageToast(
                requireContext(),
                MessageModel(getString(R.string.toast_str_35), getString(R.string.toast_message_5), MessageType.NEGATIVE, true),
                "AlbumDetailFragment",
                "getAlbumDetail"
            )
        }
    }

    /** An item of a recommendation row (setDetails' RecommendationAdapter) was tapped: its page opens. */
    override fun onParentItemClick(parent: RowsItem, position: Int, childPosition: Int) {
        handleRowItemClick(parent, position, childPosition, "_" + parent.heading)
    }

    /** The art the page was opened with ("image"); without it the head image gives the colours. */
    val artBackground: String? get() = arguments?.getString("image")

    /** The album whose head the page shows. */
    val playlistDetails: PlaylistDynamicModel? get() = albumModel

    /** The head image, which the art download reads. */
    var headImageUrl: String?
        get() = artUrl
        set(value) { artUrl = value }

    /** Runs the art download and its display. */
    val artScope get() = fragmentScope

    /** The song list (the album's rows) and its adapter, as SetAlbumSongAdapterCoroutine names them. */
    var albumSongList: ArrayList<PlaylistModel.Data.Body.Row>?
        get() = rows
        set(value) { rows = value }
    var albumSongAdapter: PlaylistRowAdapter?
        get() = adapter as? PlaylistRowAdapter
        set(value) { adapter = value }
    val albumDetailModel: PlaylistDynamicModel? get() = albumModel
    val playlistDynamicModel: PlaylistDynamicModel? get() = albumModel
    val trackList: ArrayList<PlaylistModel.Data.Body.Row>? get() = rows
    val songRows: ArrayList<PlaylistModel.Data.Body.Row>? get() = rows
    val albumRows: ArrayList<PlaylistModel.Data.Body.Row> get() = rows ?: arrayListOf()
    /** The album's songs, under the name its stream observer (ActionHandler kind 16) reads them. */
    val playlistRows: ArrayList<PlaylistModel.Data.Body.Row>? get() = albumSongList
    val playScope get() = mainScope

    /** The key of the page's event source data (IxtaniaMusicApp.getSourceData), for a download's source. */
    var sourceKey: String? = null

    /** Whether a row's action may run now (the page is still shown). */
    fun isActionAllowed(): Boolean = isAdded && activity != null

    /**
     * The hearts (ivFavorite, ivFavoriteActionBar; AlbumDetailClickSetupCoroutine gives them this
     * page as listener): the album becomes a favourite, or stops being one, on the backend, the
     * hearts follow and AlbumFavouriteUpdater confirms it (its toast and "Favourited" event).
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id != R.id.ivFavorite && v.id != R.id.ivFavoriteActionBar) return
        val model = albumModel ?: return
        if (!ConnectionUtil(requireContext()).ismConnectedToNetwork()) {
            CommonUtils.showMessageToast(
                requireContext(),
                MessageModel(getString(R.string.toast_str_35), getString(R.string.toast_message_5), MessageType.NEGATIVE, true),
                "AlbumDetailFragment",
                "setAddOrRemoveFavourite"
            )
            return
        }
        isFollowing = !isFollowing
        val body = org.json.JSONObject().put("contentId", model.data.head.data.id).put("typeId", model.data.head.data.type)
            .put("action", isFollowing).put("module", 1)
        viewmodel.FavoriteViewModel().addOrRemoveFavorite(requireContext(), body.toString())
        AlbumFavoriteStatusCoroutine(this).run()
        mainScope.launch(block = AlbumFavouriteUpdater(model, this))
    }

    /** Favourites ([isFavorite] false) or unfavourites the selected song; its row keeps the new state. */
    fun toggleFavorite(module: Int, fragment: AlbumDetailFragment, isFavorite: Boolean) =
        toggleSongFavorite(this, selectedSong?.data, isFavorite)

    /** Notes the song about to play and the album it is played from. */
    fun setPlayingSongInfo(id: String, title: String, albumTitle: String) {
        CommonUtils.logDebugMessage(TAG, "playing $id $title from $albumTitle")
    }

    /** "Play all" started from song [id]: its page-view event is sent. */
    fun logPlayAllEvent(id: String, title: String, albumTitle: String) {
        setPlayingSongInfo(id, title, albumTitle)
        ioScope.launch { AlbumPlayAllAnalyticsCoroutine(this@AlbumDetailFragment)() }
    }

    /** The stream of the song [id] asked for, as the stream observer asks for the next one. */
    fun getPlayableContent(id: String) = playSong(id)

    /**
     * Plays song [id] of the album: its stream is fetched and the first commit's observer
     * (ActionHandler kind 16) queues the album around it and plays it (AlbumPlayableContentTask), or
     * asks for the next song when it has no stream.
     */
    fun playSong(id: String) {
        androidx.lifecycle.ViewModelProvider(this)[app.viewmodel.MoodRadioViewModel::class.java]
            .fetchPlayableContent(requireContext(), id).observe(viewLifecycleOwner, app.tasks.ActionHandler(this, 16))
    }

    /** Plays a downloaded song of the album from its file. */
    fun playDownloadedContent(model: PlayableContentModel, fragment: AlbumDetailFragment) {
        queueSongRows(albumSongList, selectedSong)
        (activity as? BaseActivity)?.playContent(model, true)
    }

    /**
     * The song rows' playing state, as the first commit's checkAllContentDownloadedOrNot refreshes it:
     * the row of the song now playing is marked off the main thread (checkContentPlayingFromThis); when
     * it is one of [list], the play state and both changed rows follow (updateContentPlayingUi).
     */
    fun updatePlayingStatus(list: ArrayList<PlaylistModel.Data.Body.Row>?) {
        if (list.isNullOrEmpty()) return
        uiScope.launch { checkAllContentDWOrNot(list) }
    }

    /** The scan of [updatePlayingStatus]; true when the song playing is one of [list]. */
    private suspend fun checkAllContentDWOrNot(list: List<PlaylistModel.Data.Body.Row>): Boolean {
        val isCurrentContentPlayingFromThis = withContext(Dispatchers.Default) { checkContentPlayingFromThis(false, list) as Boolean }
        updateContentPlayingUi(isCurrentContentPlayingFromThis)
        return isCurrentContentPlayingFromThis
    }

    /** The rows that last held and now hold the playing mark (ContentPlayingUiUpdateCoroutine redraws both). */
    var lastPlayingContentIndex = 0
    var currentPlayingContentIndex = 0

    /** The player's state changed ([paused]: not playing); the page has no header play button, so the playing mark moves to the playing song's row. */
    fun updatePlayingStatus(paused: Boolean) {
        markPlayingRow(albumSongList)
        lastPlayingContentIndex = currentPlayingContentIndex
        currentPlayingContentIndex = albumSongList?.indexOfFirst { it.isSelected == 1 }?.coerceAtLeast(0) ?: 0
    }

    private var isPlayAll = false

    fun setPlayAll(playAll: Boolean) {
        isPlayAll = playAll
    }

    /** The head's back arrow (DispatchClickListener kind 8). */
    @JvmField var backView: View? = null

    /** Wires the head's controls (back, play all) through the first commit's AlbumDetailClickSetupCoroutine. */
    @Suppress("UNCHECKED_CAST")
    fun initClickListener() = mainScope.launch(block = AlbumDetailClickSetupCoroutine(this, null) as suspend CoroutineScope.() -> Unit)

    /** "Play all" asked for ([playAll] noted): the album plays from its first song. */
    fun playAllAlbum(playAll: Boolean) {
        setPlayAll(playAll)
        playAllSongs()
    }

    /** Plays the album from its first song. */
    fun playAllSongs() {
        val first = albumSongList?.firstOrNull { it.data != null } ?: return
        selectedSong = first
        selectedSongPosition = albumSongList!!.indexOf(first)
        playIndex = selectedSongPosition
        currentPosition = selectedSongPosition
        playScope.launch(block = albumDetailPlayAllAction(this))
        playSong(first.data?.id ?: return)
    }

    /** A song's download is completed: its row shows it. */
    override fun onCompleted(download: downloads.DownloadItem) {
        activity?.runOnUiThread { albumSongAdapter?.notifyDataSetChanged() }
    }

    /** Ends the loading state (shimmer and progress) after a failed request. */
    fun hideLoader() {
        setProgressBarVisible(false)
        view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.apply {
            stopShimmer()
            visibility = View.GONE
        }
    }

    /** Colours the compact heading bar and the status bar; the art waits for this. */
    fun applyToolbarColor(color: Int) {
        headerColor = color
        view?.findViewById<RelativeLayout>(R.id.rlHeading)?.setBackgroundColor(color)
        changeStatusBarColor(color)
        headerColorApplied.complete(color)
    }

    private var headerColor = 0

    private val headerColorApplied = CompletableDeferred<Int>()

    val colorScope get() = mainScope

    /**
     * Waits until the header colour is applied, so the art (of [size]) and the colour appear
     * together.
     */
    suspend fun awaitPalette(size: Int) {
        CommonUtils.appendLogs(TAG, "awaitPalette: $size")
        headerColorApplied.await()
    }

    override fun startTrackPlayback(index: Int, queue: ArrayList<Any>, startPosition: Long) =
        startQueuedTrack(index, startPosition)

    /** Shows the compact heading bar once the header has scrolled out of sight. */
    override fun onScrollChanged() {
        val root = view ?: return
        val scrollView = root.findViewById<NestedScrollView>(R.id.scrollView) ?: return
        val header = root.findViewById<View>(R.id.iv_collapsingImageBg)
        val heading = root.findViewById<RelativeLayout>(R.id.rlHeading) ?: return
        heading.visibility =
            if (header != null && scrollView.scrollY >= header.height - resources.getDimensionPixelSize(R.dimen.dimen_63)) View.VISIBLE
            else View.INVISIBLE
    }

    companion object {
        /** [checkAllContentDWOrNot] of [fragment], as its continuation (CheckAllContentContinuation) resumes it. */
        @JvmStatic
        suspend fun checkAllContentDWOrNot(fragment: AlbumDetailFragment, list: List<PlaylistModel.Data.Body.Row>?): Boolean =
            fragment.checkAllContentDWOrNot(list.orEmpty())

        /** The album shown, as the bookmark step reads it. */
        var albumModel: PlaylistDynamicModel? = null

        /** The album's play-all (ConfirmBackClickListener kind 4). */
        @JvmStatic
        fun playAll(fragment: AlbumDetailFragment) = fragment.playAllSongs()

        /** The album last loaded, read by the page's parts under these names. */
        @JvmField var currentPlaylist: PlaylistDynamicModel? = null
        @JvmField var playlistModel: PlaylistDynamicModel? = null
        @JvmField var dynamicModel: PlaylistDynamicModel? = null
        @JvmField var albumResponse: PlaylistDynamicModel? = null
        @JvmField var mDataObject: PlaylistDynamicModel? = null

        /** The row being played and the row last acted on. */
        @JvmField var playIndex = 0
        @JvmField var currentPosition = 0

        /** The song row last tapped, and its position. */
        @JvmField var selectedSong: PlaylistModel.Data.Body.Row? = null
        @JvmField var selectedSongPosition = 0
    }
}
