package com.ixtania.music.ui.main.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.media3.exoplayer.ExoPlayer
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import app.repository.TvShowDetailCoroutine
import app.ui.adapter.ViewPagerAdapter
import app.repository.TvShowDetailViewModel
import app.repository.liveData
import app.state.Resource
import app.state.ResourceStatus
import app.util2.ImageLoaderUtils
import app.util2.SnackbarHelper
import com.ixtania.music.data.model.ClickAction
import com.ixtania.music.data.model.DownloadPlayCheckModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.data.model.RestrictedDownload
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.checkSubscriptionStatus
import com.ixtania.myplay.activity.R
import com.ixtania.music.data.database.AppDatabase
import app.viewmodel.LiveDataFactory
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The TV show page: opened with the show's "id" (and "image", "playerType") in the arguments, it
 * loads the show's detail (tvshow/detail; "98" asks for an episode's), shows its head and
 * watchlist state, and a pager of tabs: a season's episodes each ([TvShowSeasonFragment]), then
 * the show's cast ([TvShowViewPagerSetup] adds it). A tap on an episode passes the plan gate
 * ([CommonUtils.checkSubscriptionStatus]) and plays it in [VideoPlayerActivity] with its season.
 * Download queues the selected season's episodes ([downloadTvShowFn]).
 */
class TvShowDetailsFragment(val version: Int = 1) : BaseFragment() {

    var showId: String? = null
    var artImageUrl: String? = null

    /** The art's size (CommonUtils.getBitmapSize) and the layers drawn behind the page, as ArtPaletteCallback sets them. */
    var artBitmapSize = 0
    var tvShowLayer: android.graphics.drawable.LayerDrawable? = null
    var playerType: String = ""

    /** The show's tab titles, as its tabs' set-up (FragmentTabObserver's onConfigureTab) names the tabs. */
    val tabTitles = ArrayList<String>()

    /** The trailer preview's volume when not muted, and its mute icon (MultiClickListener kind 3 toggles them). */
    var playerVolume = 1f
    var muteIcon: android.widget.ImageView? = null

    /** The show as loaded, under the names the page's parts read it by. */
    @JvmField var playlistDynamicModel: PlaylistDynamicModel? = null
    val playlist: PlaylistDynamicModel? get() = playlistDynamicModel

    /** The show's seasons, and where the user is in them. */
    var seasonList = ArrayList<PlaylistModel.Data.Body.Row.Season>()
    var seasonIndex = 0
    var seasonText: String? = null

    /** The episode chosen to play ("Title. S2 EP05", ResultObserver kind 7). */
    var selectedUrl: String? = null

    /** The show's continue-watching entries ([continueWhereLeftModel]): the first one's remark names the episode to resume. */
    val bodyItems: com.ixtania.music.data.model.ContinueWhereLeftModel? get() = continueWhereLeftModel
    var episodeIndex = 0
    var recentEpisode = 0
    var recentSeason: String? = null

    /** The pager's tabs: their pages and titles, the selected one, and the show as loaded. */
    val fragmentList = ArrayList<Fragment>()
    val tabTitleList = ArrayList<String>()
    var viewPagerAdapter: ViewPagerAdapter? = null
    var selectedTabPosition = 0
    val tvShowDetails: PlaylistDynamicModel? get() = playlistDynamicModel

    /** A season's tab shown selects that season (the casting tab after them selects none). */
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectedTabPosition = position
            if (position < seasonList.size) {
                seasonIndex = position
                recentSeason = seasonList[position].data?.id
                mainScope.launch { checkAllContentDWOrNot(null) }
            }
        }
    }

    /** 1 once the pager should, two seconds after it is set up, show the season the user was in. */
    var delayedActionFlag = 0

    var isBookmarked = false

    /** Whether the show is on the user's watchlist: [isBookmarked], under the name its icon step reads. */
    var isWatchlisted: Boolean
        get() = isBookmarked
        set(value) { isBookmarked = value }
    @JvmField var detailLoadTime = 0L

    /** The trailer player, when the show has a trailer playing inline. */
    @JvmField var exoPlayer: ExoPlayer? = null
    val playerController: ExoPlayer? get() = exoPlayer

    /** The id of the season shown. */
    val seasonId: String? get() = seasonList.getOrNull(seasonIndex)?.data?.id

    private val viewModel = TvShowDetailViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_tvshow_detail, container, false)

    override fun initializeComponent(view: View) {
        showId = arguments?.getString("id")
        artImageUrl = arguments?.getString("image")
        playerType = arguments?.getString("playerType") ?: ""
        // The show's detail: the first commit's observer (FragmentEventDispatcher kind 5) binds it.
        viewModel.liveData.observe(viewLifecycleOwner, FragmentEventDispatcher(this, 5))
        // Where the user left the show (its continue-watching remark, "S2 EP05"): the first commit's ResultObserver kind 7.
        remarkLiveData.observe(viewLifecycleOwner, ResultObserver(this, 7))
        // The pager's adapter from the start (the seasons' and cast tabs rebuild it, TvShowViewPagerSetup): the
        // detail's step asks for the continue-watching remark once it exists (FragmentEventDispatcher kind 5).
        viewPagerAdapter = ViewPagerAdapter(requireActivity(), 0, fragmentList, tabTitleList)
        view.findViewById<ViewPager2>(R.id.viewPager).adapter = viewPagerAdapter
        view.findViewById<View>(R.id.tvDownload).setOnClickListener { mainScope.launch { downloadTvShowFn() } }
        view.findViewById<View>(R.id.ivWatchlist).setOnClickListener { toggleWatchlist() }
        val id = showId ?: return
        mainScope.launch { TvShowDetailCoroutine(playerType, id, viewModel, requireContext())() }
    }

    fun bindHead(model: PlaylistDynamicModel) {
        val head = model.data.head.data
        val root = view ?: return
        root.findViewById<TextView>(R.id.tvTitle).text = head.title
        root.findViewById<TextView>(R.id.tvSubTitle).text = head.subtitle
        if (!head.image.isNullOrEmpty()) artImageUrl = head.image
        updateArtImageBg(showId)
        TvShowFollowingStatusCoroutine(this).run()
        // The user's bookmarks of the show's type tell whether it is on the watchlist (StateResultHandler kind 3).
        LiveDataFactory.getUserBookmarkedData(requireContext(), 2, head.type)
            .observe(viewLifecycleOwner, StateResultHandler(3, this))
    }

    /** Adds the show to the user's watchlist, or takes it out with the "removed" event (the backend's bookmarks, module 2). */
    fun toggleWatchlist() {
        val model = playlistDynamicModel ?: return
        val head = model.data.head.data
        isBookmarked = !isBookmarked
        val json = JSONObject().put("contentId", head.id).put("typeId", head.type).put("action", isBookmarked).put("module", 2)
        LiveDataFactory.postJson(requireContext(), json.toString())
        if (!isBookmarked) PlaylistFavouriteAnalyticsTask(model, this).run()
        TvShowFollowingStatusCoroutine(this).run()
    }

    /**
     * Plays the show's trailer (the head's trailer_url) over its art, from [startPosition] ms; a tap
     * on it goes on in the full video player ([TrailerPlaybackCoroutine]).
     */
    fun loadPlayerView(model: PlaylistDynamicModel?, startPosition: Long) {
        val url = model?.data?.head?.trailer_url ?: return
        val playerView = view?.findViewById<androidx.media3.ui.PlayerView>(R.id.playerView) ?: return
        val player = exoPlayer ?: ExoPlayer.Builder(requireContext()).build().also { exoPlayer = it }
        playerView.player = player
        playerView.visibility = View.VISIBLE
        playerView.setOnClickListener { TrailerPlaybackCoroutine(this, url)() }
        player.setMediaItem(androidx.media3.common.MediaItem.fromUri(url), startPosition)
        player.prepare()
        player.play()
    }

    override fun onDestroyView() {
        exoPlayer?.release()
        exoPlayer = null
        super.onDestroyView()
    }

    /** The show's art at the top of the page. */
    fun updateArtImageBg(id: String?) {
        val url = artImageUrl ?: return
        val art = view?.findViewById<ImageView>(R.id.ivTvShowArt) ?: return
        CommonUtils.logDebugMessage(TAG, "updateArtImageBg $id")
        ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, requireContext(), art, url)
    }

    /**
     * The seasons of the show's row: a tab each ([TvShowSeasonFragment]); [TvShowViewPagerSetup]
     * adds the casting tab and sets the pager up around them.
     */
    fun bindTvShowDetail(row: PlaylistModel.Data.Body.Row) {
        if (!isAdded) return
        seasonList = ArrayList(row.seasons?.filterNotNull() ?: emptyList())
        selectedTabPosition = seasonIndex.coerceIn(0, (seasonList.size - 1).coerceAtLeast(0))
        fragmentList.clear()
        tabTitleList.clear()
        val tabs = requireView().findViewById<TabLayout>(R.id.tabLayout)
        tabs.removeAllTabs()
        for ((index, season) in seasonList.withIndex()) {
            fragmentList.add(TvShowSeasonFragment(this).apply { arguments = Bundle().apply { putInt("tabIndex", index) } })
            tabTitleList.add(season.data?.title ?: "")
            tabs.addTab(tabs.newTab().setText(season.data?.title ?: ""), false)
        }
        mainScope.launch { TvShowViewPagerSetup(this@TvShowDetailsFragment, row).invokeSuspend() }
    }

    /** Shows the season the user was in ([seasonIndex]) once the pager has settled. */
    fun performDelayedAction() {
        if (isAdded) view?.findViewById<ViewPager2>(R.id.viewPager)?.setCurrentItem(seasonIndex, false)
    }

    /**
     * Plays the episode at [position] of the selected season when its plan lets the user: the
     * season goes with it so the player can move between episodes.
     */
    fun playEpisode(position: Int) {
        val episode = seasonList.getOrNull(seasonIndex)?.data?.misc?.tracks?.getOrNull(position)?.data ?: return
        val check = DownloadPlayCheckModel()
        check.contentId = episode.id
        check.contentTitle = episode.title
        check.planName = episode.misc?.movierights.toString()
        check.isAudio = false
        check.isDownloadAction = false
        check.isShowSubscriptionPopup = true
        check.clickAction = ClickAction.FOR_SINGLE_CONTENT
        check.restrictedDownload = RestrictedDownload.valueOf(episode.misc?.restricted_download ?: 0)
        if (!CommonUtils.checkSubscriptionStatus(requireContext(), check, this, "drawer_svod_tvshow_episode", "")) return
        recentEpisode = position
        val bundle = Bundle()
        bundle.putParcelableArrayList("season", seasonList)
        bundle.putString("videoAudioList", "video")
        bundle.putInt("recent_episode", position)
        bundle.putString("recent_season", recentSeason)
        bundle.putString("selected_content_id", episode.id)
        bundle.putString("heading", episode.title)
        bundle.putInt("content_type", 5)
        bundle.putInt("type_id", episode.type?.toIntOrNull() ?: 0)
        val intent = Intent(requireContext(), VideoPlayerActivity::class.java)
        intent.putExtra("BundleKey", bundle)
        intent.putExtra("thumbnailImg", artImageUrl)
        startActivity(intent)
    }

    /** The show's detail under the name its bookmarks' observer reads (StateResultHandler kind 3). */
    val playlistModel: PlaylistDynamicModel? get() = playlistDynamicModel

    /** A fetch failed: the page's loading look ends. */
    fun onApiError() = hideShimmer()

    /** The same, under the name the detail's observer (FragmentEventDispatcher kind 5) calls. */
    fun onLoadFailed() = onApiError()

    /** The show as loaded and the seasons' pages, under the names FragmentEventDispatcher kind 5 reads. */
    var tvShowModel: PlaylistDynamicModel?
        get() = playlistDynamicModel
        set(value) { playlistDynamicModel = value }
    val trackListAdapter: ViewPagerAdapter? get() = viewPagerAdapter

    /**
     * Where the user left the show's episodes (the stream details, CallbackDispatcher's last kind),
     * and its first entry's remark ("S1•E2") for the page to show.
     */
    var continueWhereLeftModel: com.ixtania.music.data.model.ContinueWhereLeftModel? = null
    val remarkLiveData = androidx.lifecycle.MutableLiveData<String?>()

    /**
     * Whether the episodes of [list] (null: the season shown) are being downloaded (one of them is in
     * the download queue) or all downloaded; the download control shows it (SetDownloadIconLambda).
     */
    suspend fun checkAllContentDWOrNot(list: List<PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track?>?) {
        if (!isAdded || context == null) return
        val episodes = list ?: seasonList.getOrNull(seasonIndex)?.data?.misc?.tracks ?: return
        var isDownloading = false
        var isAllDownloaded = episodes.isNotEmpty()
        withContext(Dispatchers.IO) {
            val db = AppDatabase.getInstance()
            for (episode in episodes) {
                val id = episode?.data?.id ?: continue
                if (db?.downloadQueueDao()?.getByContentId(id) != null) isDownloading = true
                if (db?.downloadedAudioDao()?.getByContentId(id) == null) isAllDownloaded = false
            }
        }
        if (isAdded && view != null) SetDownloadIconLambda(isDownloading, this, isAllDownloaded).invoke(mainScope)
    }

    companion object {
        /** [checkAllContentDWOrNot] of [fragment], as its continuation (CheckAllContentDWOrNotContinuation) resumes it. */
        @JvmStatic
        suspend fun checkAllContentDWOrNot(fragment: TvShowDetailsFragment, list: List<PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track?>?) =
            fragment.checkAllContentDWOrNot(list)
    }
}
