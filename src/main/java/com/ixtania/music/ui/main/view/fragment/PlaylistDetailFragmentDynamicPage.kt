package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.PlaylistSongAdapter
import app.repository.PlaylistDetailFetch
import app.repository.PlaylistViewModel
import app.state.Resource
import app.state.ResourceStatus
import app.util2.ImageLoaderUtils
import app.viewmodel.MoodRadioViewModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseActivityDownloads
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.base.markPlayingRow
import com.ixtania.music.ui.base.queueSongRows
import com.ixtania.music.ui.base.showHeadingPastHeader
import com.ixtania.music.ui.base.startQueuedTrack
import com.ixtania.music.ui.base.toggleSongFavorite
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The playlist page: opened with the playlist's "id" (and its "image") in the arguments, it loads
 * the playlist from the backend, shows its head (title, curator, art) and keeps the playlist and
 * its song rows under the names the page's parts read.
 */
class PlaylistDetailFragmentDynamic : BaseFragment(), downloads.DownloadCompletionHandler,
    android.view.ViewTreeObserver.OnScrollChangedListener, contract.TracksView {

    /** Prepares the queue the player starts on (made by the page's init step). */
    lateinit var tracksViewModel: config.TracksViewModel

    override fun startTrackPlayback(index: Int, queue: ArrayList<Any>, startPosition: Long) =
        startQueuedTrack(index, startPosition)

    /** Shows the compact heading bar once the playlist's art has scrolled out of sight. */
    override fun onScrollChanged() = showHeadingPastHeader(R.id.playlistAlbumArtImageView)

    /** The playlist art, from the "image" argument and then from the playlist's head. */
    var imageUrl: String? = null

    /** The playlist shown by this instance. */
    var dynamicModel: PlaylistDynamicModel? = null

    /** The playlist's song rows, once loaded. */
    var rowList: ArrayList<PlaylistModel.Data.Body.Row>? = null

    /** The song list's adapter, once a list is shown. */
    var adapter: RecyclerView.Adapter<*>? = null

    private val repository = PlaylistViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_playlist_detail_dynamic, container, false)

    override fun initializeComponent(view: View) {
        val playlistId = arguments?.getString("id")
        imageUrl = arguments?.getString("image")
        uiScope.launch(block = playlistDetailInitViews(this))
        backView = view.findViewById(R.id.ivBack)
        initClickListener()
        repository.playlistDynamic.observe(viewLifecycleOwner, ResponseDispatcher(this, 3))
        (activity as? BaseActivity)?.addDownloadStatusListener(downloadStatusListener)
        if (playlistId.isNullOrEmpty()) return
        if (ConnectionUtil(requireContext()).isConnected) {
            // The fetch publishes with setValue, so it starts on the main thread.
            uiScope.launch { PlaylistDetailFetch.load(requireContext(), repository, playlistId, "") }
        } else {
            CommonUtils.showMessageToast(
                requireContext(),
                MessageModel(getString(R.string.toast_str_35), getString(R.string.toast_message_5), MessageType.NEGATIVE, true),
                "PlaylistDetailFragmentDynamic",
                "getPlaylistDetail"
            )
        }
    }

    /** The head's back arrow (the click set-up gives it its tap). */
    @JvmField var backView: View? = null

    /** Wires the head's controls (back, play all, menus) through the first commit's PlaylistDetailClickSetupCoroutine. */
    fun initClickListener() = mainScope.launch(block = PlaylistDetailClickSetupCoroutine(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)

    /** The playlist failed (ResponseDispatcher kind 3): the loading look ends. */
    fun hideLoadingViews() = hideLoading()

    /** After the failure's message: nothing of the playlist shows. */
    fun onDataLoadError() {
        view?.findViewById<RelativeLayout>(R.id.playlistDetailroot)?.visibility = View.GONE
    }

    /** Keeps the loaded playlist under the names the page's parts read it by and shows its head. */
    fun setHeaderData(model: PlaylistDynamicModel) {
        setProgressBarVisible(false)
        dynamicModel = model
        playlistDynamicModel = model
        playlistModel = model
        currentPlaylistModel = model
        currentModel = model
        rowList = model.data.body.rows
        val head = model.data.head.data
        val root = view ?: return
        root.findViewById<RelativeLayout>(R.id.playlistDetailroot)?.visibility = View.VISIBLE
        root.findViewById<TextView>(R.id.tvActionBarHeading)?.text = head.title
        // Its head: title, subtitles, description and art.
        setDetailsCoroutine(model, this)
    }

    /** The playlist's songs. */
    fun setBodyData(model: PlaylistDynamicModel) {
        val root = view ?: return
        root.findViewById<RecyclerView>(R.id.rvPlaylist)?.layoutManager = LinearLayoutManager(context)
        if (!rowList.isNullOrEmpty()) uiScope.launch { SetPlayListSongAdapterCoroutine(this@PlaylistDetailFragmentDynamic).invokeSuspend(this) }
    }

    /** Each change of an audio download goes to onDownloadQueueItemChanged, which refreshes the song's row. */
    private val downloadStatusListener = object : BaseActivityDownloads.DownloadStatusListener {
        override fun onDownloadStatusChanged(download: downloads.DownloadItem, status: status.DownloadStatus) {
            lifecycleScope.launch(Dispatchers.IO) { onDownloadQueueItemChanged(download, status) }
        }
    }

    override fun onDestroyView() {
        (activity as? BaseActivity)?.removeDownloadStatusListener(downloadStatusListener)
        super.onDestroyView()
    }

    /** The song rows, as the download refreshes read them. */
    val rows: ArrayList<PlaylistModel.Data.Body.Row>? get() = rowList
    val playlistRows: ArrayList<PlaylistModel.Data.Body.Row> get() = rowList ?: arrayListOf()

    /** The song list (the playlist's rows), its adapter and the playlist, as SetPlayListSongAdapterCoroutine names them. */
    var playlistSongList: ArrayList<PlaylistModel.Data.Body.Row>?
        get() = rowList
        set(value) { rowList = value }
    var playlistSongAdapter: PlaylistSongAdapter?
        get() = adapter as? PlaylistSongAdapter
        set(value) { adapter = value }
    val playlistResponse: PlaylistDynamicModel? get() = dynamicModel

    /** The key of the page's event source data (IxtaniaMusicApp.getSourceDetails), for a download's source. */
    var sourceKey: String? = null

    /** Whether the playlist is among the user's favourites, and the song rows the favourites mark (ObserverDispatcher kind 0). */
    var isFavorite = false
    val trackList: ArrayList<PlaylistModel.Data.Body.Row>? get() = rowList

    /** The favourites were read: the song rows show their marks again. */
    fun updateFavoriteUi() {
        CommonUtils.setLog(TAG, "updateFavoriteUi: $isFavorite")
        adapter?.notifyDataSetChanged()
    }

    /** Whether a row's action may run now (the page is still shown). */
    fun isActionAllowed(): Boolean = isAdded && activity != null

    /** Favourites ([isFavorite] false) or unfavourites the selected song. */
    fun updateFavoriteStatus(module: Int, fragment: PlaylistDetailFragmentDynamic, isFavorite: Boolean) =
        toggleSongFavorite(this, selectedSongRow?.data, isFavorite)

    /**
     * Fetches song [id]'s stream; ResultObserver kind 2 plays it (setPlayableContentListData, the
     * playlist queued around it), or fetches the next song when it has none.
     */
    fun playSongById(id: String) {
        ViewModelProvider(this).get(MoodRadioViewModel::class.java).fetchPlayableContent(requireContext(), id)
            .observe(viewLifecycleOwner, ResultObserver(this, 2))
    }

    /** Plays song content (fetched, or a downloaded file), the playlist queued around its row. */
    fun setPlayableContentListData(model: PlayableContentModel) {
        queueSongRows(rowList, rowList?.getOrNull(selectedSongPosition))
        (activity as? BaseActivity)?.playContent(model, true)
    }

    /** Notes the song played and the playlist it is played from. */
    fun trackSongPlayEvent(id: String, title: String, playlistTitle: String) {
        CommonUtils.logDebugMessage(TAG, "playing $id $title from $playlistTitle")
    }

    /** The same under the names ResultObserver kind 2 uses. */
    val playlistDynamic: PlaylistDynamicModel? get() = dynamicModel
    fun setUpPlayableContentListViewModel(id: String) = playSongById(id)

    /** Notes a song with no stream, skipped for the next one [id]. */
    fun onContentNotPlayable(id: String, title: String, playlistTitle: String) {
        CommonUtils.logDebugMessage(TAG, "not playable in $playlistTitle, next: $id $title")
    }

    /** The page's tag in the log. */
    val logTag: String get() = TAG

    /**
     * "Play all": the playlist's first song plays with the playlist queued, under the same rule
     * as a tapped song (a free user gets no song whose rights list a plan).
     */
    fun playAllContent() {
        val first = rowList?.firstOrNull()?.data ?: return setProgressBarVisible(false)
        // Its page view is sent (PlaylistPlayAllAnalytics).
        ioScope.launch { playAllPlaylistAnalytics(this@PlaylistDetailFragmentDynamic) }
        if (!CommonUtils.isPremiumUser() && CommonUtils.hasItems(first.misc?.movierights)) {
            setProgressBarVisible(false)
            CommonUtils.clearNotifications(requireContext())
            return
        }
        selectedSongPosition = 0
        playSongById(first.id ?: return)
        setProgressBarVisible(false)
    }

    /** The song rows' playing state, refreshed as the first commit's checkAllContentDownloadedOrNot does. */
    fun refreshPlaylistSongs(list: ArrayList<PlaylistModel.Data.Body.Row>?) {
        uiScope.launch { checkAllContentDownloadedOrNot(list) }
    }

    /**
     * The row of the song now playing is found off the main thread (PlaylistContentPlayingCheck);
     * when it is one of [list], the play state and both changed rows follow (PlaylistPlayingStateUpdate).
     * True when the song playing is one of [list].
     */
    suspend fun checkAllContentDownloadedOrNot(list: List<PlaylistModel.Data.Body.Row>?): Boolean {
        if (!isAdded || context == null || list.isNullOrEmpty()) return false
        val isContentPlaying = Ref.BooleanRef()
        CommonUtils.setLog("isCurrentContentPlayingFromThis", "isCurrentContentPlayingFromThis-1-${isContentPlaying.element}")
        isContentPlaying.element = withContext(Dispatchers.Default) {
            PlaylistContentPlayingCheck(isContentPlaying, this@PlaylistDetailFragmentDynamic, list)() as Boolean
        }
        withContext(Dispatchers.Main) { PlaylistPlayingStateUpdate(isContentPlaying, this@PlaylistDetailFragmentDynamic)() }
        return isContentPlaying.element
    }

    /** The rows of the song playing now and of the one played before it. */
    var currentPosition = 0
    var previousPosition = 0

    /** Marks the row of the song now playing; true when that song is one of [rows]. */
    fun checkRowsPlaying(rows: List<PlaylistModel.Data.Body.Row>?): Boolean {
        markPlayingRow(rows)
        val index = rows?.indexOfFirst { it.isSelected == 1 } ?: -1
        if (index < 0) return false
        if (index != currentPosition) {
            previousPosition = currentPosition
            currentPosition = index
        }
        return true
    }

    /** The play-all control shows pause while the playlist plays ([isPause] false), play otherwise. */
    fun updatePlayingState(isPause: Boolean) {
        uiScope.launch { playPauseStatusChange(isPause, artImageBgValue) }
    }

    /** The rows were refreshed: the row now playing is noted in the log. */
    fun refreshPlayState() = CommonUtils.logDebugMessage(TAG, "playing row $currentPosition")

    /** The art's colour once read (ArtImageBgCoroutine6); it colours the heading and status bar. */
    var artImageBgValue = 0
    fun updateArtImageBg(color: Int) {
        view?.findViewById<View>(R.id.rlHeading)?.setBackgroundColor(color)
        changeStatusBarColor(color)
    }

    /** A song's download is completed: its row shows it. */
    override fun onCompleted(download: downloads.DownloadItem) {
        activity?.runOnUiThread { adapter?.notifyDataSetChanged() }
    }

    companion object {
        /** The page's scan ([checkAllContentDownloadedOrNot]), as its continuation (PlaylistDetailDwCheckContinuation) resumes it. */
        @JvmStatic
        suspend fun checkAllContentDWOrNot(fragment: PlaylistDetailFragmentDynamic, list: List<PlaylistModel.Data.Body.Row>?): Boolean =
            fragment.checkAllContentDownloadedOrNot(list)

        /** The play-all buttons' style for a user who is not premium: 1 the left style, else the plain one. */
        @JvmField var playButtonState = 0

        /** A playlist page ([type] 0: a catalog playlist); its "id" argument names the playlist. */
        @JvmStatic
        fun newInstance(type: Int): PlaylistDetailFragmentDynamic = PlaylistDetailFragmentDynamic()

        /** The playlist last loaded, read by the page's parts under these names. */
        @JvmField var playlistDynamicModel: PlaylistDynamicModel? = null
        @JvmField var playlistModel: PlaylistDynamicModel? = null
        @JvmField var currentPlaylistModel: PlaylistDynamicModel? = null
        @JvmField var currentModel: PlaylistDynamicModel? = null

        /** How the art heads the page (1: the full art under its gradient). */
        @JvmField var artImageMode = 0

        /** The song row last tapped, and its position. */
        @JvmField var selectedSongRow: PlaylistModel.Data.Body.Row? = null
        @JvmField var selectedSongPosition = 0

        /** The same position under the name ResultObserver kind 2 moves it by (a song with no stream). */
        var selectedRowIndex: Int
            get() = selectedSongPosition
            set(value) { selectedSongPosition = value }
    }
}
