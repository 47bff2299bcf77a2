package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.DiscoverRowsAdapter
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.state.Resource
import app.state.ResourceStatus
import app.util2.SnackbarHelper
import app.viewmodel.UrlViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.HeadItemsItem
import com.ixtania.music.data.model.HomeModel
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.base.startQueuedTrack
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * One page of the home tab, for one head item (tab) of the home listing: it loads the listing of
 * its page (home?lang=&page=&uid=) and shows the rows in R.id.rvRecentHistory through
 * [DiscoverRowsAdapter]. After the rows are shown it marks the item that is playing.
 */
class DiscoverTabFragment : BaseFragment(), OnParentItemClickListener, DiscoverRowsAdapter.OnMoreItemClickListener,
    contract.TracksView {

    /** The tab this page shows; its page names the listing to load. */
    var headItemsItem: HeadItemsItem? = null

    /** The tab strip that holds this page. */
    var parentTab: DiscoverMainTabFragment? = null

    /** The page's listing, as loaded. */
    var bucketRespModel: HomeModel? = null

    /** The rows shown; the adapter's list. */
    var rowList: MutableList<RowsItem>? = null
    var rowsAdapter: DiscoverRowsAdapter? = null

    /** The story row's users, the rows' adapter and the story row's index, as loadRemainingStoryUsers reads them. */
    var storyUsers: ArrayList<com.ixtania.music.data.model.BodyDataItem>? = null
    val recommendationAdapter: DiscoverRowsAdapter? get() = rowsAdapter
    var selectedIndex = 0

    /** A home item's content plays as soon as its stream is fetched (PlayableContentUrlLambda). */
    var isDirectPlay = false
    var rowsLayoutManager: LinearLayoutManager? = null

    /** Where the playing item is in the rows (row, item) and where it was before; -1 none yet. */
    var currentRow = -1
    var currentItem = -1
    var lastPlayingRow = -1
    var lastPlayingItem = -1

    /** Opened from a row's "more" link ("is_more"): the row whose id is [categoryId] opens once the rows show. */
    val isMore: Boolean get() = arguments?.getBoolean("is_more", false) ?: false
    val categoryId: String? get() = arguments?.getString("extra_category_name")

    /** Where the centring checks after a scroll run. */
    val scrollScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** The deepest row reached, whose scroll event has been sent. */
    var maxScrolledPosition: Int? = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_discover_tab, container, false)

    override fun initializeComponent(view: View) {
        (view.findViewById<View>(R.id.shimmerLayout) as ShimmerFrameLayout?)?.startShimmer()
        loadHomeData()
    }

    /** The listing of this page for the user's language. */
    fun homeUrl(): String {
        val prefs = SharedPrefHelper.getInstance()
        return AppConstants.BASE_URL + "home?lang=" + prefs.getListingLanguages() +
                "&page=" + (headItemsItem?.page ?: "") + "&uid=" + (prefs.getUserId() ?: "")
    }

    fun loadHomeData() {
        val url = homeUrl()
        CommonUtils.logDebugMessage(TAG, "loadHomeData url:$url")
        ViewModelProvider(this)[UrlViewModel::class.java]
            .loadUrl(requireActivity(), url)
            .observe(viewLifecycleOwner, Observer { onHomeData(it as Resource<*>) })
    }

    private fun onHomeData(resource: Resource<*>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                setProgressBarVisible(false)
                val model = resource.data as HomeModel? ?: return
                // The self-handled in-app campaigns of this page come in among its rows.
                bucketRespModel = headItemsItem?.let { addMoengageSelfHandleInAppData(model, it) } ?: model
                setData()
                uiScope.launch { checkAllContentDownloadedOrNot(model) }
            }
            ResourceStatus.ERROR -> {
                stopLoading()
                setProgressBarVisible(false)
                SnackbarHelper.showMessage(requireContext(), requireView(), true, resource.message)
            }
            ResourceStatus.LOADING -> setProgressBarVisible(true)
        }
    }

    /** Shows the listing's rows and the story row's users (SetDataLambda). */
    fun setData() {
        scope.launch { SetDataLambda(this@DiscoverTabFragment).invokeSuspend() }
    }

    /** The autoplay row (itype 58 or 70) at [position] came to the centre of the list: it is drawn again. */
    fun onRowCentered(position: Int, @Suppress("UNUSED_PARAMETER") first: Boolean) {
        rowsAdapter?.notifyItemChanged(position)
    }

    /** The autoplay row at [position] is next to the centre row: it is drawn again. */
    fun onRowNearCenter(position: Int) {
        rowsAdapter?.notifyItemChanged(position)
    }

    /**
     * A row's item was tapped: its page opens; a radio (33, 35, 36: a mood's radio, fetched first)
     * or a direct radio (77777, played alone: setDirectPlayableContentListData), which have no
     * page, plays from its row.
     */
    override fun onParentItemClick(parent: RowsItem, position: Int, childPosition: Int) {
        val item = parent.items?.getOrNull(childPosition)?.data
        val type = item?.type
        val id = item?.id
        if (id != null && com.ixtania.music.ui.base.detailPageFor(type) == null && type in listOf("33", "35", "36", "77777")) {
            rowsItem = parent
            currentIndex = childPosition
            isDirectPlay = type == "77777"
            if (isDirectPlay) getPlayableContentUrl(id)
            else app.viewmodel.MoodRadioViewModel().fetchMoodRadioByMood(requireContext(), id)
                .observe(viewLifecycleOwner, app.async.ControllerCallbackAdapter(0, this))
            return
        }
        handleRowItemClick(parent, position, childPosition, "_" + parent.heading)
    }

    /** Fetches the stream of the item [id]; it plays through PlayableContentUrlLambda. */
    fun getPlayableContentUrl(id: String) {
        app.viewmodel.MoodRadioViewModel().fetchPlayableContent(requireContext(), id).observe(viewLifecycleOwner, Observer {
            if (it.status == ResourceStatus.SUCCESS && it.data != null) {
                @Suppress("UNCHECKED_CAST")
                uiScope.launch(block = PlayableContentUrlLambda(this, it, null) as suspend CoroutineScope.() -> Unit)
            }
        })
    }

    /** The row and the index of its item that plays, the queue built from them and whether a saved position started it. */
    var rowsItem: RowsItem? = null
    var currentIndex = 0
    var playableList: ArrayList<queue.TrackQueueItem>? = null
    var found = false

    /** A radio's songs, when the tapped item is a radio (its ids are played in place of the row's). */
    var moodRadioList: com.ixtania.music.data.model.MoodRadioListRespModel? = null

    /** The radio's songs under the name the radio's observer (ControllerCallbackAdapter) sets: [moodRadioList]. */
    var mRadioModel: com.ixtania.music.data.model.MoodRadioListRespModel?
        get() = moodRadioList
        set(value) { moodRadioList = value }

    /** The direct play's queue and whether a saved position started it (setDirectPlayableContentListData). */
    var tracks: ArrayList<player.model.Track> = ArrayList()
    var playbackStarted = false
    val tracksViewModel by lazy { config.TracksViewModel(repository.TrackRepositoryImpl(), this) }

    /** Queues the row's item [index], with its stream where [model] is its content. */
    fun addToPlayableList(model: com.ixtania.music.data.model.PlayableContentModel?, row: RowsItem?, index: Int) {
        val data = row?.items?.getOrNull(index)?.data ?: return
        playableList?.add(queueTrack(data.id, data.title, data.subTitle, data.image, model))
    }

    /** Queues the radio's song [item], with its stream where [model] is its content. */
    fun addMoodRadioItem(model: com.ixtania.music.data.model.PlayableContentModel?,
                         item: com.ixtania.music.data.model.MoodRadioListRespModel.MoodRadioListRespModelItem?,
                         @Suppress("UNUSED_PARAMETER") index: Int, @Suppress("UNUSED_PARAMETER") row: RowsItem?) {
        val data = item?.data ?: return
        playableList?.add(queueTrack(data.id, data.title, data.subtitle, data.image, model))
    }

    fun createTrackQueue(list: ArrayList<queue.TrackQueueItem>?) = player.model.TrackQueue(list ?: ArrayList(), 0)

    /** Plays the queue from [index] in the audio player service. */
    override fun startTrackPlayback(index: Int, queue: ArrayList<Any>, startPosition: Long) {
        com.ixtania.music.ui.base.BaseActivity.currentTrackIndex = index
        startQueuedTrack(index, startPosition)
    }

    /** The listener of "more" taps (this page). */
    val onMoreClick: DiscoverRowsAdapter.OnMoreItemClickListener get() = this

    /** "More" of a row was tapped: the row's full list opens. */
    override fun onMoreItemClick(row: RowsItem?) {
        uiScope.launch(block = MoreClickCoroutine(row, this))
        val fragment = MoreBucketListFragment()
        fragment.arguments = Bundle().apply { putParcelable("selectedMoreBucket", row) }
        var from: androidx.fragment.app.Fragment = this
        while (from.parentFragment != null) from = from.parentFragment!!
        addFragment(R.id.fl_container, from, fragment, false)
    }

    /** Ends the loading look: the shimmer stops and goes. */
    fun stopLoading() {
        val shimmer = `_$_findCachedViewById`(R.id.shimmerLayout) as ShimmerFrameLayout?
        shimmer?.stopShimmer()
        shimmer?.visibility = View.GONE
    }

    /** A playlist's details arrived (CallbackRouter kind 15): its songs are kept and the rows drawn again. */
    fun setDiscoverData(model: com.ixtania.music.data.model.PlaylistDynamicModel) {
        playlistSongList = model.data.body.rows
        rowsAdapter?.notifyDataSetChanged()
    }

    /** A row item's songs, as its detail load (PlaylistDetailObserver) hands them over. */
    var playlistSongList: ArrayList<com.ixtania.music.data.model.PlaylistModel.Data.Body.Row>? = null

    /** The item's details arrived: its row is drawn again with them. */
    fun setPodcastDetailData(resource: Resource<com.ixtania.music.data.model.PlaylistDynamicModel>, item: com.ixtania.music.data.model.BodyDataItem) {
        rowList?.indexOfFirst { row -> row.items?.any { it?.data === item } == true }?.takeIf { it >= 0 }
            ?.let { rowsAdapter?.notifyItemChanged(it) }
    }

    /** The same rows under the name the podcast row's observer (PodcastTrackObserver) stores them by. */
    var playlistRows: ArrayList<com.ixtania.music.data.model.PlaylistModel.Data.Body.Row>?
        get() = playlistSongList
        set(value) { playlistSongList = value }

    /** A row item's detail load failed: the loading look ends. */
    fun onDetailLoadError() = stopLoading()

    /** The same, as the podcast row's observer calls it. */
    fun resetLoadingState() = stopLoading()

    /** The same, as the home bucket's observer (DiscoverTabBucketObserver) calls it. */
    fun handleError() = stopLoading()

    /** Told of each scroll of a page, with its first row in full view (the home tab). */
    interface DiscoverScrollChange {
        fun onScroll(position: Int)
    }

    companion object {
        lateinit var discoverScrollChange: DiscoverScrollChange

        /** The first row in full view of the page scrolled last. */
        @JvmField var scrollPosition = 0

        /** The pages' scroll direction, as the home's floating button reads it (ScrollingFabVisibilityLambda). */
        @JvmField var scrollDirection = 0

        /** The home's selected tab, as the home's floating button reads it. */
        @JvmField var selectedTabPosition = 0
    }

    object DiscoverTabFactory {
        /** A page for [headItem], with [bundle] as its arguments, inside [parent]. */
        fun newInstance(headItem: HeadItemsItem?, bundle: Bundle, parent: DiscoverMainTabFragment): DiscoverTabFragment {
            val fragment = DiscoverTabFragment()
            fragment.headItemsItem = headItem
            fragment.parentTab = parent
            fragment.arguments = bundle
            return fragment
        }
    }
}

/** A podcast row item's episodes queued for download (the step PodcastTrackObserver launches). */
@Suppress("UNCHECKED_CAST")
fun PodcastListDownloadAction(
    resource: Resource<*>,
    fragment: DiscoverTabFragment,
    item: com.ixtania.music.data.model.BodyDataItem
): suspend CoroutineScope.() -> Unit = {
    fragment.PodcastListDownloadAction(resource as Resource<com.ixtania.music.data.model.PlaylistDynamicModel?>, fragment, item)
}

/** The season of a podcast row item loaded: its episodes are the item's songs (PlaylistDetailObserver). */
typealias PodcastSeasonObserver = PlaylistDetailObserver

/**
 * The fetched stream of a home item, played (the step PlayableContentUrlLambda launches): a direct
 * play alone (setDirectPlayableContentListData), else with its row's or radio's items after it
 * (PlayableContentSuspendLambda).
 */
fun PlayableUrlLambda(
    model: com.ixtania.music.data.model.PlayableContentModel,
    fragment: DiscoverTabFragment,
    completion: kotlin.coroutines.Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    if (fragment.isDirectPlay) fragment.setDirectPlayableContentListData(model)
    else PlayableContentSuspendLambda(fragment, Resource(ResourceStatus.SUCCESS, model)).invoke(this)
}

/**
 * A home bucket's playlist arrived with sync on (the step DiscoverTabBucketObserver launches): its
 * songs not yet queued or downloaded are put in the download queue under the bucket [item].
 */
suspend fun loadBucketSongs(model: com.ixtania.music.data.model.PlaylistDynamicModel?, fragment: DiscoverTabFragment,
                            item: com.ixtania.music.data.model.BodyDataItem) {
    val rows = model?.data?.body?.rows ?: return
    val db = com.ixtania.music.data.database.AppDatabase.getInstance()
    val queue = ArrayList<com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue>()
    for (row in rows) {
        val id = row.data?.id?.toString() ?: continue
        if (db?.downloadQueueDao()?.findByContentId(id) != null || db?.downloadedAudioDao()?.findByContentId(id) != null) continue
        val entry = com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue()
        entry.contentId = id
        entry.title = row.data?.title
        entry.image = row.data?.image
        entry.parentId = item.id
        entry.pName = item.title
        entry.contentType = com.ixtania.music.data.model.ContentTypes.AUDIO.value
        queue.add(entry)
    }
    if (queue.isNotEmpty() && fragment.isAdded) (fragment.requireActivity() as MainActivity).addDownloadQueue(queue, fragment, false)
}
