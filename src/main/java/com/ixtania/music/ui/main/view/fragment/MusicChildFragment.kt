package com.ixtania.music.ui.main.view.fragment

import kotlinx.coroutines.launch
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.state.Resource
import app.state.ResourceStatus
import adapter.DiscoverRowsAdapter
import app.ui.adapter.RecommendationAdapter
import app.util2.SnackbarHelper
import com.facebook.shimmer.ShimmerFrameLayout
import app.viewmodel.UrlViewModel
import com.ixtania.music.data.model.HeadItemsItem
import com.ixtania.music.data.model.HomeModel
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.base.detailPageFor
import com.ixtania.music.ui.base.startQueuedTrack
import player.model.Track
import com.ixtania.myplay.activity.R

/**
 * One page of the Music tab, for one head item of the music listing: it loads the listing of its
 * page and shows the rows in R.id.rvRecentHistory through [RecommendationAdapter]; a tapped item
 * opens its page, a tapped "more" the row's full list.
 */
class MusicChildFragment : BaseFragment(), OnParentItemClickListener, DiscoverRowsAdapter.OnMoreItemClickListener,
    contract.TracksView {

    /** The tab this page shows; its page names the listing to load. */
    var headItemsItem: HeadItemsItem? = null

    /** The page's listing, as loaded, and its rows (the adapter's list). */
    var homeModel: HomeModel? = null

    /** The page's tab under the name its "more" event reads it by. */
    val headItem: HeadItemsItem? get() = headItemsItem
    var rowsList: MutableList<RowsItem>? = null
    var recommendationAdapter: RecommendationAdapter? = null
    var linearLayoutManager: LinearLayoutManager? = null

    /** Opened from a row's "more" link ("is_more"): the row whose id is [moreId] opens once the rows show. */
    val isMore: Boolean get() = arguments?.getBoolean("is_more", false) ?: false
    val moreId: String? get() = arguments?.getString("extra_category_name")

    /** The scroll steps' scopes: the centred row's check and the scroll event (RecentHistoryScrollListener). */
    val backgroundScope get() = scope
    val eventScope get() = scope

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_discover_tab, container, false)

    override fun initializeComponent(view: View) {
        (view.findViewById<View>(R.id.shimmerLayout) as ShimmerFrameLayout?)?.startShimmer()
        val prefs = SharedPrefHelper.getInstance()
        val url = AppConstants.BASE_URL + "home?lang=" + prefs.getListingLanguages() +
                "&page=" + (headItemsItem?.page ?: "") + "&uid=" + (prefs.getUserId() ?: "")
        ViewModelProvider(this)[UrlViewModel::class.java]
            .loadUrl(requireActivity(), url)
            .observe(viewLifecycleOwner, Observer { onHomeData(it as Resource<*>) })
    }

    private fun onHomeData(resource: Resource<*>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                setProgressBarVisible(false)
                homeModel = resource.data as HomeModel? ?: return
                setData()
            }
            ResourceStatus.ERROR -> {
                setProgressBarVisible(false)
                SnackbarHelper.showMessage(requireContext(), requireView(), true, resource.message)
            }
            ResourceStatus.LOADING -> setProgressBarVisible(true)
        }
    }

    /** Shows the listing's rows (SetDataCoroutine). */
    fun setData() {
        view?.findViewById<View>(R.id.rvRecentHistory)?.visibility = View.VISIBLE
        uiScope.launch { SetDataCoroutine(this@MusicChildFragment).run() }
    }

    /** The fetched content of the tapped row item plays, the row queued after it (SetPlayableContentListData). */
    fun setPlayableContentListData(model: PlayableContentModel?) =
        SetPlayableContentListData(model, this).setPlayableContentListData()

    /**
     * A row's item was tapped: its page opens; a radio (33, 35, 36: a mood's radio, fetched first,
     * StateObserver kind 19) or a direct radio (77777), which have no page, plays from its row.
     */
    override fun onParentItemClick(parent: RowsItem, position: Int, childPosition: Int) {
        val item = parent.items?.getOrNull(childPosition)?.data
        val type = item?.type
        if (item?.id != null && detailPageFor(type) == null && type in listOf("33", "35", "36", "77777")) {
            rowsItem = parent
            selectedIndex = childPosition
            if (type == "77777") getPlayableContentUrl(item.id!!)
            else app.viewmodel.MoodRadioViewModel().fetchMoodRadioByMood(requireContext(), item.id!!)
                .observe(viewLifecycleOwner, app.tasks.StateObserver(this, 19))
            return
        }
        handleRowItemClick(parent, position, childPosition, "_" + parent.heading)
    }

    /** The listener of "more" taps (this page). */
    val onMoreClick: DiscoverRowsAdapter.OnMoreItemClickListener get() = this

    /** "More" of a row was tapped: the row's full list opens. */
    override fun onMoreItemClick(row: RowsItem?) {
        uiScope.launch(block = musicChildMoreClickEvent(row, this))
        val fragment = MoreBucketListFragment()
        fragment.arguments = Bundle().apply { putParcelable("selectedMoreBucket", row) }
        addFragment(R.id.fl_container, requireParentFragment(), fragment, false)
    }

    companion object {
        /** A page for [headItem]. */
        fun newInstance(headItem: HeadItemsItem?): MusicChildFragment =
            MusicChildFragment().also { it.headItemsItem = headItem }
    }

    /** A mood radio's songs, once fetched (StateObserver kind 19), played from the first song [id]. */
    var moodRadioList: com.ixtania.music.data.model.MoodRadioListRespModel? = null

    /** Fetches the stream of the item [id]; it plays through PlayableContentUrlCoroutine. */
    fun getPlayableContentUrl(id: String) {
        app.viewmodel.MoodRadioViewModel().fetchPlayableContent(requireContext(), id).observe(viewLifecycleOwner, Observer {
            if (it.status == ResourceStatus.SUCCESS && it.data != null) uiScope.launch { PlayableContentUrlCoroutine(this@MusicChildFragment, it).invoke(this) }
        })
    }

    /** The row and the index of its item that plays; the queue built from them and whether a saved position started it. */
    var rowsItem: RowsItem? = null
    var selectedIndex = 0
    var playableTracks: ArrayList<Track>? = null
    var hasPlayed = false
    val tracksViewModel by lazy { config.TracksViewModel(repository.TrackRepositoryImpl(), this) }

    /** Queues the row's item [index], with its stream where [model] is its content. */
    fun updateMusicItem(model: PlayableContentModel?, row: RowsItem?, index: Int) {
        val data = row?.items?.getOrNull(index)?.data ?: return
        playableTracks?.add(queueTrack(data.id, data.title, data.subTitle, data.image, model))
    }

    /** Queues the radio's song [item], with its stream where [model] is its content. */
    fun updateMoodItem(model: PlayableContentModel?, item: com.ixtania.music.data.model.MoodRadioListRespModel.MoodRadioListRespModelItem?,
                       @Suppress("UNUSED_PARAMETER") index: Int, @Suppress("UNUSED_PARAMETER") row: RowsItem?) {
        val data = item?.data ?: return
        playableTracks?.add(queueTrack(data.id, data.title, data.subtitle, data.image, model))
    }

    fun toTrackQueue(tracks: ArrayList<Track>?) = player.model.TrackQueue(tracks ?: ArrayList(), 0)

    /** Plays the queue from [index] in the audio player service. */
    override fun startTrackPlayback(index: Int, queue: ArrayList<Any>, startPosition: Long) {
        com.ixtania.music.ui.base.BaseActivity.currentTrackIndex = index
        startQueuedTrack(index, startPosition)
    }
}

/** A queue entry for a row's or radio's item, with its stream where [model] is its content. */
fun queueTrack(id: String?, title: String?, subtitle: String?, image: String?, model: PlayableContentModel?) = Track().apply {
    this.id = id?.toLongOrNull() ?: 0L
    this.title = title ?: ""
    subTitle = subtitle ?: ""
    this.image = image ?: ""
    url = model?.data?.head?.headData?.misc?.url ?: ""
    lyricsUrl = model?.data?.head?.headData?.misc?.sl?.lyric?.link
}
