package com.ixtania.music.ui.main.view.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AddSongAdapter
import app.ui.adapter.PlaylistSongAdapter
import app.viewmodel.MoodRadioViewModel
import app.viewmodel.PlaylistViewModel2
import androidx.lifecycle.ViewModelProvider
import com.ixtania.music.data.model.RecommendedSongListRespModel
import app.repository.PlaylistDetailFetcher
import app.repository.PlaylistViewModel
import app.repository.deletePlaylistCoroutine
import com.ixtania.music.ui.base.PlaylistDeleteTracker
import app.state.ResourceStatus
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.LibraryAllRespModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.queueSongRows
import com.ixtania.music.ui.base.toggleSongFavorite
import app.data.preference.SharedPrefHelper
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

/**
 * A user's playlist page: opened with the playlist's "id" (and its "image") in the arguments, it
 * loads the playlist from the backend, shows its name, owner, art and songs and keeps its song
 * rows for the page's parts. [listener] is told when the page is dismissed.
 */
class MyPlaylistDetailFragment(private val listener: PlaylistDetailListener?) : BaseFragment() {

    constructor() : this(null)

    /** Told when the playlist page goes away, so the screen that opened it can refresh. */
    interface PlaylistDetailListener {
        fun onDismiss()
    }

    /** The playlist art, from the "image" argument and then from the playlist's head. */
    var artUrl: String? = null

    /** The colour the art's palette gave the page background. */
    var paletteColor = 0

    /** The playlist's song rows, once loaded: the list the song list's setup (PlaylistSongAdapterSetup2) shows. */
    val songs: ArrayList<PlaylistModel.Data.Body.Row> = ArrayList()

    /** The same rows under the name the other steps read them by; a loaded playlist's rows replace them. */
    var playlistRows: ArrayList<PlaylistModel.Data.Body.Row>
        get() = songs
        set(value) {
            if (value !== songs) {
                songs.clear()
                songs.addAll(value)
            }
        }

    /** The song list's adapter, as PlaylistSongAdapterSetup2 makes it. */
    var songAdapter: PlaylistSongAdapter? = null

    /** The same under the name the add step (addSongIntoMyPlaylist) and the download refresh (downloadQueueItemChangedCoroutine) use. */
    var playlistAdapter: PlaylistSongAdapter?
        get() = songAdapter
        set(value) {
            songAdapter = value
        }

    /** The same for ClickDispatcher3 (kind 18), which empties it as the page goes. */
    val adapter: PlaylistSongAdapter get() = songAdapter ?: PlaylistSongAdapter(requireContext(), songs, null)

    /** The song list's layout (a list); the setup names it songDetailsListState. */
    var listMode = 0
    val songDetailsListState: Int get() = listMode

    /** Whose playlist this is (its owner's id) and the signed-in user's id: only the owner's page offers "Add Songs". */
    val type: String? get() = playlistModel?.data?.head?.data?.uid
    val expectedType: String? get() = SharedPrefHelper.getInstance().currentUserId()

    /** Moves a dragged song row within the list (a row's onStartDrag). */
    lateinit var touchHelper: ItemTouchHelper

    /** Asks the song list to redraw its rows (the add step's first list observes it). */
    val refreshPlaylistLiveData = MutableLiveData<Boolean>()

    /** The add step's first list: the songs, then what shows under them (nothing on this page). */
    var playlistConcatAdapter: ConcatAdapter? = null
    val footerAdapter = ConcatAdapter()
    val playlistRecyclerView: RecyclerView get() = requireView().findViewById(R.id.rvPlaylist)

    /**
     * The loaded songs as content rows (id, title, subtitle, image: the library's row shape, whose
     * title is never null); ClickDispatcher3 (kind 18) logs the first one's title.
     */
    val tracks = ArrayList<LibraryAllRespModel.Row>()

    private val repository = PlaylistViewModel()

    /** The page's views that its download check (checkAllContentDownloadedOrNot) binds. */
    class Binding(root: View) {
        /** The header's download icon: selected once every song of the playlist is downloaded. */
        val ivHeaderDownload: ImageView = root.findViewById(R.id.ivHeaderDownload)
    }

    lateinit var binding: Binding

    /** The song list's adapter under the name the download check redraws it by. */
    val mRecyclerViewAdapter: PlaylistSongAdapter? get() = playlistAdapter

    /**
     * Whether the page is in its play state (true) or pause state (false) for its songs, as the
     * download check sets it from the player: the "Play All" label says so.
     */
    var isPlay = true

    fun showPlayIcon(show: Boolean) {
        isPlay = show
        uiScope.launch {
            view?.findViewById<TextView>(R.id.tvPlayAll)?.setText(if (show) R.string.general_str else R.string.podcast_str_4)
        }
    }

    /** Whether the playlist's songs have loaded (its "Play All" plays them; before, it loads them). */
    var isDataLoaded = false

    /** The songs "Play All" plays, as content rows (id, title, rights). */
    val trackList: ArrayList<LibraryAllRespModel.Row> get() = tracks

    /** Plays song content (fetched, or a downloaded file), the playlist queued from its row. */
    fun setPlayableContentListData(model: PlayableContentModel) {
        queueSongRows(playlistRows, playlistRows.getOrNull(playIndex))
        (activity as? BaseActivity)?.playContent(model, true)
    }

    /**
     * Fetches song [id]'s stream; ResultObserver kind 1 plays it (setPlayableContentListData, the
     * playlist queued from it), or fetches the next song when it has none.
     */
    fun fetchPlayableContent(id: String) {
        ViewModelProvider(this).get(MoodRadioViewModel::class.java).fetchPlayableContent(requireContext(), id)
            .observe(viewLifecycleOwner, ResultObserver(this, 1))
    }

    /** The same under the names ResultObserver kind 1 uses: the rows, and a song's fetch. */
    val rows: ArrayList<PlaylistModel.Data.Body.Row> get() = playlistRows
    val playlistViewModel2: PlaylistViewModel2? get() = playlistViewModel
    fun setUpPlayableContentListViewModel(id: String) = fetchPlayableContent(id)

    /** Plays the tapped song [id]: the playlist is queued from its row. */
    fun playSong(id: String) {
        playIndex = songs.indexOfFirst { it.data?.id == id }.coerceAtLeast(0)
        fetchPlayableContent(id)
    }

    /** Notes the song played and the playlist it is played from. */
    fun playFromPlaylist(id: String, title: String, playlistTitle: String) {
        CommonUtils.logDebugMessage("MyPlaylistDetailFragment", "playing $id $title from $playlistTitle")
    }

    fun isUserLoggedIn(): Boolean = SharedPrefHelper.getInstance().isUserLoggedIn()

    /** Favourites ([isFavorite] false) or unfavourites the song row last acted on. */
    fun updateFavorite(module: Int, fragment: MyPlaylistDetailFragment, isFavorite: Boolean) =
        toggleSongFavorite(this, selectedRow?.data, isFavorite)

    /** Takes the song [contentId] out of the playlist [playlistId] on the backend. */
    fun sendRemoveRequest(contentId: String, playlistId: String) = deleteFromPlaylist(contentId, playlistId)

    /** Notes a song with no stream, skipped for the next one [id]. */
    fun onContentNotPlayable(id: String, title: String, playlistTitle: String) {
        CommonUtils.logDebugMessage("MyPlaylistDetailFragment", "not playable in $playlistTitle, next: $id $title")
    }

    /** Notes the song "Play All" starts and the playlist it is played from. */
    fun logPlayAllEvent(id: String, title: String, playlistTitle: String) {
        CommonUtils.logDebugMessage("MyPlaylistDetailFragment", "play all: $id $title from $playlistTitle")
    }

    /** Loads the playlist again ("Play All" before it had loaded). */
    fun fetchPlaylist(isRefresh: Boolean) = loadPlaylist()

    /**
     * The songs recommended for this playlist, the one last added from them (and its index), and
     * their list's adapter: what a recommended song's add (AddSongLambda2 → CallbackDispatcher7
     * kind 23 → MyPlaylistAddSongCoroutine) reports and takes out of the list.
     */
    var similarSongList: ArrayList<RecommendedSongListRespModel.Data.Body.Similar>? = null
    var selectedPosition = 0
    var selectedSimilarSong: RecommendedSongListRespModel.Data.Body.Similar? = null
    var similarSongAdapter: AddSongAdapter? = null

    /** The same list and adapter, under the names the recommendations' answer (CallbackRouter kind 20) fills them by. */
    var recommendedList: ArrayList<RecommendedSongListRespModel.Data.Body.Similar>?
        get() = similarSongList
        set(value) {
            similarSongList = value
        }
    var recommendedAdapter: AddSongAdapter?
        get() = similarSongAdapter
        set(value) {
            similarSongAdapter = value
        }

    /** The same under the names the recommended-song steps (RecommendedSongsUpdate, RecommendedSongClickListener, RecommendedAddSongLambda) use. */
    var recommendedSongs: ArrayList<RecommendedSongListRespModel.Data.Body.Similar>?
        get() = similarSongList
        set(value) {
            similarSongList = value
        }
    var recommendedIndex: Int
        get() = selectedPosition
        set(value) {
            selectedPosition = value
        }
    var currentRecommended: RecommendedSongListRespModel.Data.Body.Similar?
        get() = selectedSimilarSong
        set(value) {
            selectedSimilarSong = value
        }

    /** What a recommended song's tap asked for (102: the song's page). */
    var requestCode = 0

    /** Recommended songs added since the page opened; from 3 on, each add fetches more like the last three rows. */
    var fetchCount = 0

    /** Shows the recommended songs under the playlist, through their adapter. */
    fun showRecommendedSongs() {
        val root = view ?: return
        root.findViewById<RelativeLayout>(R.id.rlRecomandedList).visibility = View.VISIBLE
        root.findViewById<RecyclerView>(R.id.rvRecomandedSong).apply {
            visibility = View.VISIBLE
            if (layoutManager == null) layoutManager = LinearLayoutManager(requireContext())
            if (adapter !== recommendedAdapter) adapter = recommendedAdapter
        }
    }

    /** Fetches the songs recommended for the playlist; RecommendedSongsUpdate lists them. */
    fun loadRecommendedSongs() {
        if (!ConnectionUtil(requireContext()).isOnline()) return
        playlistViewModel?.fetchRecommendedSongs(requireContext(), "1")
            ?.observe(viewLifecycleOwner, Observer { response -> scope.launch(block = RecommendedSongsUpdate(this, response)) })
    }

    /** The recommendations could not be fetched: the list stays as it was. */
    fun onRecommendedListFailed() {
        CommonUtils.logDebugMessage("MyPlaylistDetailFragment", "recommendations not fetched")
    }

    /** Adds a song to this playlist on the backend (AddSongLambda2). */
    val playlistViewModel: PlaylistViewModel2? get() = ViewModelProvider(this)[PlaylistViewModel2::class.java]

    /** The playlist shown and the player type it was opened with. */
    var playlistId: String? = null
    var playerType: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_my_playlist_detail, container, false)

    override fun initializeComponent(view: View) {
        playlistId = arguments?.getString("id")
        playerType = arguments?.getString("playerType")
        artUrl = arguments?.getString("image")
        binding = Binding(view)
        touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
                java.util.Collections.swap(songs, from.bindingAdapterPosition, to.bindingAdapterPosition)
                songAdapter?.notifyItemMoved(from.bindingAdapterPosition, to.bindingAdapterPosition)
                return true
            }

            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {}
        })
        touchHelper.attachToRecyclerView(view.findViewById(R.id.rvPlaylist))
        repository.playlist.observe(viewLifecycleOwner, app.tasks.StateObserver(this, 21))
        view.findViewById<View>(R.id.llAddSongsActionBar).setOnClickListener(app.listener.ClickDispatcher2(this, 14))
        view.findViewById<View>(R.id.ivDelete).setOnClickListener { confirmDelete() }
        view.findViewById<View>(R.id.threeDotMenu).setOnClickListener { sharePlaylist() }
        view.findViewById<View>(R.id.tvPlayAll).setOnClickListener { uiScope.launch(block = myPlaylistPlayAllAction(this)) }
        loadPlaylist()
    }

    /** Loads the playlist (again when the page shows after songs were added). */
    fun loadPlaylist() {
        val playlistId = playlistId
        if (playlistId.isNullOrEmpty()) return
        if (ConnectionUtil(requireContext()).isConnected) {
            ioScope.launch { PlaylistDetailFetcher(requireContext(), repository, playlistId).fetchDetail() }
        } else {
            CommonUtils.showMessageToast(
                requireContext(),
                MessageModel(getString(R.string.toast_str_35), getString(R.string.toast_message_5), MessageType.NEGATIVE, true),
                "MyPlaylistDetailFragment",
                "getPlaylistDetail"
            )
        }
    }

    /** Keeps the loaded playlist's rows and shows its name, owner and art (PlaylistDetailTask). */
    fun showPlaylist(model: PlaylistModel) {
        selectedPlaylist = model
        playlistRows = model.data?.body?.rows ?: ArrayList()
        tracks.clear()
        playlistRows.forEach {
            val song = it.data ?: return@forEach
            tracks.add(LibraryAllRespModel.Row(LibraryAllRespModel.Row.Data(
                id = song.id ?: "", title = song.title ?: "", subtitle = song.subtitle ?: "", image = song.image ?: "",
                misc = LibraryAllRespModel.Row.Data.Misc(movierights = ArrayList(song.misc?.movierights.orEmpty())))))
        }
        isDataLoaded = true
        val head = model.data?.head?.data
        if (!TextUtils.isEmpty(head?.image)) artUrl = head?.image
        val root = view ?: return
        root.findViewById<RelativeLayout>(R.id.playlistDetailroot)?.visibility = View.VISIBLE
        SetDetailsCoroutine(this, model).run()
        uiScope.launch { PlaylistSongAdapterSetup2() }
        checkAllContentDownloadedOrNot(playlistRows)
        if (recommendedAdapter == null) loadRecommendedSongs()
    }

    /** The playlist shown, as SetDetailsCoroutine applied it to the header. */
    var playlistModel: PlaylistModel? = null

    /** 1: a user's own playlist, whose art is made from its songs' pictures. */
    var playlistType = 1

    /** The first song's picture and the first four songs' pictures, for the art. */
    var playlistImage = ""
    var artImages = ArrayList<String>()

    fun setPlaylistImages(images: ArrayList<String>) {
        artImages = images
    }

    /** The art made again from [images] (the add step's, once the playlist has four songs). */
    fun setPlaylistArtwork(images: ArrayList<String>) {
        setPlaylistImages(images)
        updateArtwork()
    }

    /** Shows the header again for the playlist as it now is (a song added): its art and heading. */
    fun refreshDetails() {
        updateArtwork()
        updateHeaderUi()
    }

    /** Shows the art: the first song's picture on a user's playlist, else the playlist's own. */
    fun updateArtwork() {
        val root = view ?: return
        val url = (if (playlistType == 1) artImages.firstOrNull() else null) ?: artUrl ?: return
        val art = root.findViewById<ImageView>(if (playlistType == 1) R.id.playlistAlbumArtImageView else R.id.playlistAlbumArtImageViewLayer)
        ImageLoaderUtils.loadImage(R.drawable.playlist_bg_image, requireContext(), art, url)
    }

    /** A playlist without songs shows no song list. */
    fun onPlaylistEmpty() {
        view?.findViewById<View>(R.id.rvPlaylist)?.visibility = View.GONE
    }

    /** The action bar's heading: the playlist's name. */
    fun updateHeaderUi() {
        view?.findViewById<TextView>(R.id.tvActionBarHeading)?.text = playlistModel?.data?.head?.data?.title
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) loadPlaylist()
    }

    /** The edit icon (ClickDispatcher kind 13): the playlist's name field takes typing, with the keyboard up. */
    fun handleViewClick() {
        val name = view?.findViewById<EditText>(R.id.etName) ?: return
        name.isEnabled = true
        name.requestFocus()
        name.setSelection(name.text.length)
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(name, 0)
    }

    /** The owner's menu: shares the playlist's link (SharePlaylistDialog). */
    fun sharePlaylist() {
        val head = playlistModel?.data?.head?.data ?: return
        SharePlaylistDialog(head.title, head.misc?.share).show(childFragmentManager, "SharePlaylistDialog")
    }

    /** Asks to delete the playlist; once deleted on the backend the page closes. */
    fun confirmDelete() {
        val id = playlistId ?: return
        val sheet = PlaylistDeleteBottomsheet(object : PlaylistDeleteBottomsheet.PlaylistDeleteListener {
            override fun onClickedOk() {
                repository.booleanResult.observe(viewLifecycleOwner, Observer { result ->
                    if (result?.status == ResourceStatus.SUCCESS && result.data == true) {
                        PlaylistDeleteTracker(selectedPlaylist?.data?.head?.data?.title ?: "", id).track()
                        backPress()
                    }
                })
                uiScope.launch { deletePlaylistCoroutine(requireContext(), repository, id) }
            }
        })
        sheet.arguments = Bundle().apply { putString("title", getString(R.string.library_delete_playlist)) }
        sheet.show(childFragmentManager, "PlaylistDeleteBottomsheet")
    }

    override fun onDestroy() {
        super.onDestroy()
        listener?.onDismiss()
    }

    companion object {
        /** The playlist last loaded. */
        @JvmField var selectedPlaylist: PlaylistModel? = null

        /** The same under the name the download check reads it by. */
        val mDataObject: PlaylistModel? get() = selectedPlaylist

        /** The same under the name "Play All" reads the playlist's title by. */
        val playlistModel: PlaylistModel? get() = selectedPlaylist

        /** The song "Play All" starts from. */
        @JvmField var playIndex = 0

        /** The same under the name ResultObserver kind 1 moves it by. */
        var selectedRowIndex: Int
            get() = playIndex
            set(value) { playIndex = value }

        /** The song row last acted on. */
        @JvmField var selectedIndex = 0
        @JvmField var selectedRow: PlaylistModel.Data.Body.Row? = null

        /** The same row and playlist under the names the song's remove confirmation (PlaylistDeleteConfirmListener) reads. */
        val mSelectedIdx: Int get() = selectedIndex
        val mainModelDelete: PlaylistModel? get() = selectedPlaylist
    }
}
