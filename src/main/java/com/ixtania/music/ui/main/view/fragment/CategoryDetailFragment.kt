package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.adapter.CategoryRowsAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.HomeModel
import com.ixtania.music.data.model.MoodRadioListRespModel
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.base.startQueuedTrack
import com.ixtania.music.ui.main.view.fragment.CategoryDetailDataCoroutine.setData
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

/**
 * The category page: its rows ([homeModel], the category's listing) through [CategoryRowsAdapter]
 * (CategoryDetailDataCoroutine.setData). A tapped item is reported (ParentItemClickTask) and opens
 * its page; a tapped heading opens the row's full list (onMoreClick); a mood radio list of the
 * category plays from its first station ([getPlayableContentUrl]).
 */
class CategoryDetailFragment : BaseFragment(), OnParentItemClickListener, CategoryRowsAdapter.RowItemListener,
    contract.TracksView {

    /** The category's listing, its rows' adapter and the rows shown. */
    var homeModel: HomeModel? = null
    var rowsAdapter: CategoryRowsAdapter? = null
    var rowItems: MutableList<RowsItem?>? = null

    /** The category's content type, reported with a tapped item. */
    var contentType: String = ""

    /** The category's mood radio list, as its observers store it. */
    var moodRadioList: MoodRadioListRespModel? = null
    var moodRadioListRespModel: MoodRadioListRespModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_category_detail, container, false)

    override fun initializeComponent(view: View) {
        contentType = arguments?.getString("content_type") ?: ""
        view.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.startShimmer()
        if (homeModel != null) setData()
    }

    override fun onParentItemClick(parent: RowsItem, position: Int, childPosition: Int) {
        @Suppress("UNCHECKED_CAST")
        uiScope.launch(block = ParentItemClickTask(parent, childPosition, this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        // A radio (33, 35, 36: a mood's radio, ResultDispatcher kind 18) has no page: it plays from its row.
        val item = parent.items?.getOrNull(childPosition)?.data
        if (item?.id != null && item.type in listOf("33", "35", "36")) {
            rowsItem = parent
            selectedPosition = childPosition
            app.viewmodel.MoodRadioViewModel().fetchMoodRadioByMood(requireContext(), item.id!!)
                .observe(viewLifecycleOwner, app.tasks.ResultDispatcher(this, 18))
            return
        }
        handleRowItemClick(parent, position, childPosition, "category")
    }

    override fun onRowItemClick(row: RowsItem) = onMoreClick(row)

    /** Fetches the stream of the item [id]; it plays with the items after it queued (CategoryPlayableContentFunction). */
    fun getPlayableContentUrl(id: String) {
        app.viewmodel.MoodRadioViewModel().fetchPlayableContent(requireContext(), id).observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it.status == app.state.ResourceStatus.SUCCESS) CategoryPlayableContentFunction(this, it.data).invokeSuspend()
        })
    }

    /** The row and the index of its item that plays, and the queue built from them. */
    var rowsItem: RowsItem? = null
    var selectedPosition = 0
    var trackList: ArrayList<player.model.Track> = ArrayList()
    val tracksViewModel by lazy { config.TracksViewModel(repository.TrackRepositoryImpl(), this) }

    /** Queues the row's item [index], with its stream where [model] is its content. */
    fun addRowTrack(model: com.ixtania.music.data.model.PlayableContentModel?, row: RowsItem?, index: Int) {
        val data = row?.items?.getOrNull(index)?.data ?: return
        trackList.add(queueTrack(data.id, data.title, data.subTitle, data.image, model))
    }

    /** Queues the radio's song [item], with its stream where [model] is its content. */
    fun addMoodRadioTrack(model: com.ixtania.music.data.model.PlayableContentModel?,
                          item: MoodRadioListRespModel.MoodRadioListRespModelItem?,
                          @Suppress("UNUSED_PARAMETER") index: Int, @Suppress("UNUSED_PARAMETER") row: RowsItem?) {
        val data = item?.data ?: return
        trackList.add(queueTrack(data.id, data.title, data.subtitle, data.image, model))
    }

    /** Plays the queue from [index] in the audio player service. */
    override fun startTrackPlayback(index: Int, queue: ArrayList<Any>, startPosition: Long) {
        BaseActivity.currentTrackIndex = index
        startQueuedTrack(index, startPosition)
    }

    companion object {
        /** The category page's position among the pages it was opened from. */
        @JvmField var categoryIndex = 0
    }
}

/** The category's header art, read off the main thread; with [applyColor] its colour tints the status bar. */
suspend fun headerImageFetch(fragment: CategoryDetailFragment, imageUrl: String, applyColor: Boolean) {
    val bitmap = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        try { BaseActivity.getBitmapFromURL(java.net.URL(imageUrl)) } catch (e: Exception) { null }
    } ?: return
    if (applyColor && fragment.isAdded) fragment.changeStatusBarColor(com.ixtania.music.utils.CommonUtils.getBitmapSize(bitmap))
}

