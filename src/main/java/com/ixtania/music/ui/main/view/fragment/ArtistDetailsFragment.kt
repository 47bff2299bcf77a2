package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.PlaylistRowAdapter
import app.state.Resource
import app.state.ResourceStatus
import app.util2.ImageLoaderUtils
import app.util2.SnackbarHelper
import app.data.preference.SharedPrefHelper
import app.viewmodel.LiveDataFactory
import org.json.JSONObject
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.FollowModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.base.showHeadingPastHeader
import com.ixtania.music.ui.base.startQueuedTrack
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.openSubscriptionDialog
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.DetailViewModel

/**
 * The artist page: opened with the artist's "id" (and "image") in the arguments, it loads the
 * artist's detail (ArtistDetailRequest), shows the artist's name, art and song count, and lists
 * the artist's songs (a tapped one plays); a failed load shows the request's message.
 */
class ArtistDetailsFragment : BaseFragment(), android.view.ViewTreeObserver.OnScrollChangedListener, contract.TracksView {

    /** Prepares the queue the player starts on (made by the page's init step). */
    lateinit var tracksViewModel: config.TracksViewModel

    override fun startTrackPlayback(index: Int, queue: ArrayList<Any>, startPosition: Long) =
        startQueuedTrack(index, startPosition)

    /** Shows the compact heading bar once the artist's head has scrolled out of sight. */
    override fun onScrollChanged() = showHeadingPastHeader(R.id.ivArtistImage)

    /** The artist's art, from the "image" argument and then from the artist's head. */
    var imageUrl: String? = null

    /** The artist's songs, once loaded. */
    var rows: ArrayList<PlaylistModel.Data.Body.Row>? = null

    /** The artist's songs under the name the page's play and setup read them by. */
    val contentList: ArrayList<PlaylistModel.Data.Body.Row>? get() = rows

    /** Whether the user follows the artist, as FollowingStatusUpdater2 shows it. */
    var isFollowing = false

    /** The artists the user follows, and the artist shown, as ArtistFollowFillCoroutine compares them. */
    var followModel: FollowModel? = null
    lateinit var artistModel: PlaylistDynamicModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_artist_details, container, false)

    override fun initializeComponent(view: View) {
        val artistId = arguments?.getString("id")
        imageUrl = arguments?.getString("image")
        initArtistViews()
        headerView = view.findViewById(R.id.ivBack)
        initClickListener()
        if (artistId.isNullOrEmpty()) return
        // The answer goes to CallbackDispatcher3 kind 21: ArtistListDataCoroutine (the recommendation
        // rows, then updateArtistList) and ArtistDetailsSetupCoroutine (title, art, background).
        ViewModelProvider(this).get(DetailViewModel::class.java).getPlaylist(requireContext(), artistId)
            .observe(viewLifecycleOwner, app.tasks.CallbackDispatcher3(this, 21))
    }

    /**
     * The artist's list, once ArtistListDataCoroutine has taken the answer (its refreshArtistList): the
     * artist kept under the names the page's parts read it by, and its subtitle; an answer
     * with no "top-songs" row lists the artist's rows as its songs (a tapped one plays with the
     * artist's songs queued), else the recommendation rows are drawn again.
     */
    fun updateArtistList(items: ArrayList<com.ixtania.music.data.model.BodyRowsItemsItem?>?) {
        val model = playlistModel ?: return
        artistModel = model
        playlistDynamicModel = model
        rows = model.data.body.rows
        val head = model.data.head.data
        if (!head.image.isNullOrEmpty()) imageUrl = head.image
        val root = view ?: return
        root.findViewById<TextView>(R.id.tvSubTitle)?.text = head.subtitle
        if (!items.isNullOrEmpty()) return run { recommendationAdapter?.notifyDataSetChanged() }
        root.findViewById<RecyclerView>(R.id.rvRecomendation)?.let { list ->
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = PlaylistRowAdapter(requireContext(), rows, object : PlaylistRowAdapter.SongItemListener {
                override fun onItemAction(position: Int, isFavoriteClick: Boolean, isDownloadClick: Boolean) =
                    playSong(position)
            }, favorites = false)
        }
    }

    /** The head's back arrow (a6.i_2 kind 9). */
    @JvmField var headerView: View? = null

    /** Wires the head's controls (back, follow, play all) through the first commit's ArtistClickListenerSetup. */
    @Suppress("UNCHECKED_CAST")
    fun initClickListener() = mainScope.launch(block = ArtistClickListenerSetup(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)

    /** The follow buttons (ArtistClickListenerSetup gives them this page as listener): the artist is followed or unfollowed. */
    override fun onClick(v: View) {
        super.onClick(v)
        if ((v.id == R.id.llFollow || v.id == R.id.llFollowActionBar) && ::artistModel.isInitialized) setFollow(!isFollowing)
    }

    /** "Play all": the artist's songs play from the first. */
    fun playAllSongs() = playSong(0)

    /** Follows or unfollows the artist (kept as the user's favourite artist); the button shows the new state once it is kept. */
    private fun setFollow(follow: Boolean) {
        val head = artistModel.data.head.data
        val json = JSONObject().put("contentId", head.id).put("typeId", head.type).put("action", follow).put("module", 1)
        LiveDataFactory.postFavourite(requireContext(), json.toString()).observe(viewLifecycleOwner, Observer {
            if (it?.status == ResourceStatus.SUCCESS && isFollowing != follow) {
                isFollowing = follow
                js.e_2.b(scope, FollowingStatusUpdater2(this))
            }
        })
    }

    /**
     * Plays the artist's song at [position]: its stream fetched, the first commit's
     * ArtistPlayableContentCoroutine queues it and the songs after it; a free user gets none of a song with rights.
     */
    private fun playSong(position: Int) {
        val row = rows?.getOrNull(position) ?: return
        if (!CommonUtils.isUserSubscribed() && CommonUtils.isPremiumContent(row.data?.misc?.movierights)) {
            return CommonUtils.openSubscriptionDialog(requireContext())
        }
        currentPosition = position
        fetchPlayableContent(row.data?.id.orEmpty())
    }

    /**
     * Fetches the stream of song [id]; the answer goes to the first commit's observer
     * (app.tasks.CallbackDispatcher kind 17): ArtistPlayableContentCoroutine plays it, a song with
     * no stream moves on to the next row.
     */
    fun fetchPlayableContent(id: String) {
        app.viewmodel.MoodRadioViewModel().fetchPlayableContent(requireContext(), id)
            .observe(viewLifecycleOwner, app.tasks.CallbackDispatcher(this, 17))
    }

    /** The tapped row and the rows, under the names kind 17 advances and reads them by. */
    var playableItemPosition: Int
        get() = currentPosition
        set(value) { currentPosition = value }
    val bodyRowsItems: ArrayList<PlaylistModel.Data.Body.Row>? get() = rows

    /** Ends the loading state after a failed request. */
    fun resetLoadingState() = hideLoading()

    /** The queue the play step builds, the rows it reads, the tapped row, and who starts the player. */
    var trackList = ArrayList<player.model.Track>()
    val rowItems: ArrayList<PlaylistModel.Data.Body.Row>? get() = rows
    var currentPosition = 0
    val playerListener: config.TracksViewModel? get() = if (::tracksViewModel.isInitialized) tracksViewModel else null

    /** Adds the row [index] of [list] to the queue, with its stream where [model] is its content. */
    fun addTracks(model: com.ixtania.music.data.model.PlayableContentModel?, list: List<PlaylistModel.Data.Body.Row>?, index: Int) {
        val data = list?.getOrNull(index)?.data ?: return
        trackList.add(player.model.Track().apply {
            id = data.id?.toLongOrNull() ?: 0L
            title = data.title ?: ""
            subTitle = data.subtitle ?: ""
            image = data.image ?: ""
            url = model?.data?.head?.headData?.misc?.url ?: ""
            songLyricsUrl = model?.data?.head?.headData?.misc?.sl?.lyric?.link ?: ""
        })
    }

    /** The art's address (ArtistDetailsSetupCoroutine sets it from the artist's head), its colour once read, and the scopes its loading runs in (ArtistBgLoader). */
    @JvmField var artistImageUrl: String? = null
    val artImageUrl: String? get() = artistImageUrl ?: imageUrl
    var bitmapSize = 0
    val loaderScope get() = ioScope
    val updateScope get() = uiScope
    fun updateBackground(color: Int) = applyToolbarColor(color)

    /** Colours the heading bar and the status bar (a page without art takes the home colour). */
    fun applyToolbarColor(color: Int) {
        view?.findViewById<View>(R.id.rlHeading)?.setBackgroundColor(color)
        changeStatusBarColor(color)
    }

    /**
     * The members the first commit's steps use: ArtistListDataCoroutine's recommendation rows (the
     * "top-songs" row's index and items, their adapter, the social-data view model, the banner's
     * auto play), and the loads ArtistDetailsSetupCoroutine launches.
     */
    var topSongsIndex = -1
    var topSongItems: ArrayList<com.ixtania.music.data.model.BodyRowsItemsItem?>? = null
    var recommendationAdapter: app.ui.adapter.RecommendationAdapter? = null
    var isLoadingFromBanner = false
    var viewModel: LiveDataFactory? = null

    fun loadArtistImage(url: String) {
        view?.findViewById<ImageView>(R.id.ivArtistImage)?.let {
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, requireContext(), it, url)
        }
    }

    fun loadToolbarColor() = mainScope.launch { artistToolbarCoroutine(this@ArtistDetailsFragment) }
    fun loadArtBackground() = ioScope.launch { ArtistBgLoader(this@ArtistDetailsFragment, true).invokeSuspend() }

    companion object {
        /** The artist last loaded, read by the page's parts under these names. */
        @JvmField var playlistDynamicModel: PlaylistDynamicModel? = null
        @JvmField var playlistModel: PlaylistDynamicModel? = null
        @JvmField var currentArtist: PlaylistDynamicModel? = null
    }
}
