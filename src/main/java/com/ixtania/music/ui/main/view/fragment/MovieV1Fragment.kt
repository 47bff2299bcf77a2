package com.ixtania.music.ui.main.view.fragment

import app.tasks.DispatchingCallback
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import android.content.Context
import android.content.Intent
import analytics.EventTracker
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.ui.base.startQueuedTrack
import config.TracksViewModel
import app.repository.MovieDetailCoroutine
import app.viewmodel.LiveDataFactory
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import org.json.JSONObject
import app.repository.PlaylistDynamicViewModel
import app.state.Resource
import app.state.ResourceStatus
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

/**
 * The movie page: opened with the movie's "id" (and its "image") in the arguments, it loads the
 * movie's detail from the backend, shows its head (title, subtitle, art over its colours) and the
 * watchlist state, and keeps the movie under the names its parts read.
 */
class MovieV1Fragment() : BaseFragment(), adapter.DiscoverRowsAdapter.OnMoreItemClickListener, contract.TracksView {

    /** The page variant the opening screen names (the library's rentals open variant 1). */
    var variant = 0

    /** The movie's right (SVOD, TVOD, TVOD-Premium …) its plan price is looked up under. */
    var movieRight = ""

    constructor(variant: Int) : this() {
        this.variant = variant
    }

    /** The movie's id, from the "id" argument. */
    var contentId: String? = null

    /** The movie art, from the "image" argument and then from the movie's head. */
    var artImageUrl: String? = null

    /** The colour taken from the art (CommonUtils.getBitmapSize). */
    var bitmapSize = 0

    /** The page background built from the art. */
    var artBackground: Drawable? = null

    /** Whether the movie is in the user's watchlist; the watchlist button shows it. */
    var isFollowing = false

    /** Whether the movie is among the user's bookmarks. */
    var isBookmarked = false

    /** The media3 download tracker, which tells whether the movie's file is downloaded. */
    val downloadTracker: app.download.DialogCallbacks? get() = app.download.DownloadHelper.getInstance(requireContext())

    /** The movie's download state (0 none, 1 queued, 2 downloading, 3 paused, 4 downloaded). */
    var downloadState = 0

    /** Query the payment flow carries for a direct purchase of this movie. */
    var queryParam: String = ""

    /** The recommendation row whose keyword is "top-songs" (MovieTrailerListCoroutine). */
    var topSongsIndex = -1

    private val repository = PlaylistDynamicViewModel()

    /** The page's player steps (PlayAllVideoTask plays the queue through it). */
    var tracksViewModel: TracksViewModel? = null

    /** The loaded movie's id (its head's), which PlayAllVideoTask shares the movie under. */
    var dataSource: String? = null

    /** The movie this page loaded, read by the page's parts under these names. */
    @JvmField var dynamicModel: PlaylistDynamicModel? = null
    @JvmField var playlistDynamicModel: PlaylistDynamicModel? = null
    @JvmField var playlistModel: PlaylistDynamicModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_movie_detail, container, false)

    override fun initializeComponent(view: View) {
        contentId = arguments?.getString("id")
        artImageUrl = arguments?.getString("image")
        val eventTracker = EventTracker.instance ?: EventTracker().also { EventTracker.instance = it }
        tracksViewModel = TracksViewModel(eventTracker, this)
        repository.playlistDynamic.observe(viewLifecycleOwner, Observer { onMovieResult(it) })
        view.findViewById<View>(R.id.llPlayMovie)?.setOnClickListener { playMovie() }
        view.findViewById<View>(R.id.ivTrailer)?.setOnClickListener { playTrailer() }
        view.findViewById<View>(R.id.ivWatchlist)?.setOnClickListener { toggleWatchlist() }
        val id = contentId
        if (id.isNullOrEmpty()) return
        if (ConnectionUtil(requireContext()).isConnected) {
            ioScope.launch { MovieDetailCoroutine(id, repository, requireContext()) }
        } else {
            CommonUtils.showMessageToast(
                requireContext(),
                MessageModel(getString(R.string.toast_str_35), getString(R.string.toast_message_5), MessageType.NEGATIVE, true),
                "MovieV1Fragment",
                "getMovieDetail"
            )
        }
    }

    private fun onMovieResult(result: Resource<PlaylistDynamicModel>?) {
        when (result?.status) {
            ResourceStatus.LOADING -> setProgressBarVisible(true)
            ResourceStatus.SUCCESS -> {
                setProgressBarVisible(false)
                result.data?.let { showMovie(it) }
            }
            ResourceStatus.ERROR -> hideLoading()
            null -> {}
        }
    }

    /** Keeps the loaded movie under the names the page's parts read it by and shows its head. */
    private fun showMovie(model: PlaylistDynamicModel) {
        dynamicModel = model
        playlistDynamicModel = model
        playlistModel = model
        val head = model.data.head.data
        dataSource = head.id.toString()
        if (!head.image.isNullOrEmpty()) artImageUrl = head.image
        val root = view ?: return
        root.findViewById<RelativeLayout>(R.id.movieDetailroot)?.visibility = View.VISIBLE
        root.findViewById<TextView>(R.id.tvTitle)?.text = head.title
        root.findViewById<TextView>(R.id.tvActionBarHeading)?.text = head.title
        root.findViewById<TextView>(R.id.tvSubTitle)?.text = head.subtitle
        artImageUrl?.let { url ->
            root.findViewById<ImageView>(R.id.movieAlbumArtImageView)?.let {
                ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, requireContext(), it, url)
            }
        }
        updateWatchlistIcon()
        // The user's bookmarks of the movie's type tell whether it is on the watchlist (DispatchingCallback's
        // movie kind hands them to MovieBookmarkMatcher).
        LiveDataFactory.getUserBookmarkedData(requireContext(), 2, head.type.toString())
            .observe(viewLifecycleOwner, DispatchingCallback(this, 26))
        MainActivity.currentType = head.type.toString()
        MainActivity.currentId = head.id.toString()
        MovieTrailerListCoroutine(this, model).execute()
        mainScope.launch { MovieToolbarColorUpdater(this@MovieV1Fragment).update() }
        mainScope.launch { MovieArtBackgroundSetup(this@MovieV1Fragment, true).setArtImageBg() }
    }

    /**
     * The full player was left while the movie played (PlayMovieCoroutine registered the page for its
     * "videoPlayerEvent"): the movie goes on in the mini player from where it was (PlayAllVideoTask).
     */
    override fun onLocalBroadcastEvent(context: Context?, intent: Intent) {
        super.onLocalBroadcastEvent(context, intent)
        if (!intent.hasExtra("video_start_position")) return
        @Suppress("DEPRECATION")
        val list = intent.getParcelableArrayListExtra<PlayableContentModel>("video_list_data") ?: return
        val model = list.getOrNull(intent.getIntExtra("selectedTrackPosition", 0)) ?: return
        PlayAllVideoTask(this, model, intent.getLongExtra("video_start_position", 0)).run()
    }

    override fun startTrackPlayback(index: Int, queue: ArrayList<Any>, startPosition: Long) =
        startQueuedTrack(index, startPosition)

    /** A recommendation row's "more" opens its full list (MovieV1MoreClickAction). */
    override fun onMoreItemClick(row: com.ixtania.music.data.model.RowsItem?) {
        mainScope.launch { MovieV1MoreClickAction(this@MovieV1Fragment, row) }
    }

    /** Plays the movie (directPlay: behind the plan gate and its censor rating). */
    fun playMovie() = directPlay(this)

    /** Whether the page's views are there (CallbackDispatcher3 kind 27 redraws the button only then). */
    fun isViewReady(): Boolean = isAdded && view != null

    /** Plays the movie's trailer (the head's trailer_url), which needs no plan. */
    fun playTrailer() {
        val url = dynamicModel?.data?.head?.trailer_url
        if (url.isNullOrEmpty()) return
        val bundle = Bundle()
        bundle.putString("videoAudioList", "video")
        bundle.putString("heading", dynamicModel?.data?.head?.data?.title + " - Trailer")
        bundle.putString("Trailer_url", url)
        bundle.putString("selected_content_id", contentId)
        bundle.putInt("content_type", 5)
        startActivity(Intent(requireContext(), VideoPlayerActivity::class.java).putExtra("BundleKey", bundle)
            .putExtra("thumbnailImg", artImageUrl))
    }

    /** Adds the movie to the user's watchlist, or takes it out (the backend's bookmarks, module 2). */
    fun toggleWatchlist() {
        val head = dynamicModel?.data?.head?.data ?: return
        isFollowing = !isFollowing
        val json = JSONObject().put("contentId", head.id).put("typeId", head.type).put("action", isFollowing).put("module", 2)
        LiveDataFactory.postJson(requireContext(), json.toString())
        updateWatchlistIcon()
    }

    /** Colours the compact heading bar and the status bar. */
    fun applyToolbarColor(color: Int) {
        view?.findViewById<RelativeLayout>(R.id.rlHeading)?.setBackgroundColor(color)
        changeStatusBarColor(color)
    }

    /** Applies the colour taken from the art to the heading. */
    fun applyBitmapSize(color: Int) = applyToolbarColor(color)

    companion object {
        /** Shows the download state (0 none, 1 queued, 2 downloading, 3 paused, 4 downloaded) on the icon. */
        @JvmStatic
        fun setDownloadIconState(fragment: MovieV1Fragment, state: Int, icon: ImageView) {
            MovieDownloadIconUpdater(fragment, state, icon).update()
        }
    }
}
