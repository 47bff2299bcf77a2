package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.state.Resource
import app.state.ResourceStatus
import app.ui.adapter.BodyRowsAdapter
import com.ixtania.music.data.model.HomeModel
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * "More" of a row: opened with the row as "selectedMoreBucket", it shows the row's heading over
 * all of its items in a grid of [spanCount] columns; a tapped item opens its page (a mood radio,
 * which has none, plays).
 */
class MoreBucketListFragment : BaseFragment() {

    /** The mood radio list last fetched (ActionHandler's radio kind keeps it here): [moodRadioList]. */
    var moodRadioListRespModel: com.ixtania.music.data.model.MoodRadioListRespModel?
        get() = moodRadioList
        set(value) { moodRadioList = value }

    /** The row this page lists, and its items. */
    var bucketItem: RowsItem? = null
    @JvmField var rowsItem: RowsItem? = null
    @JvmField var itemList: ArrayList<BodyRowsItemsItem>? = null

    var bucketAdapter: BodyRowsAdapter? = null

    /** Columns of the grid (a full-span item takes all of them). */
    @JvmField var spanCount = 2

    /** Paging state: the page to ask for next, its size, and whether the last one has come. */
    var pageIndex = 1
    var pageSize = 20
    var isLoading = false
    var isLastPage = false

    /** A "more" page in the bucket-page form: its model, and the running number its items continue from. */
    var moreBucketDataModel: com.ixtania.music.data.model.MoreBucketDataModel? = null
    var contentSequence = 0

    /** The items listed so far. */
    val moreBucketDataList: ArrayList<BodyRowsItemsItem>? get() = itemList

    /** The page's items as the list shows them (the ones with content). */
    fun prepareBucketItems(rows: ArrayList<BodyRowsItemsItem>): ArrayList<BodyRowsItemsItem> =
        ArrayList(rows.filter { it.data != null })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_more_bucket_list, container, false)

    override fun initializeComponent(view: View) {
        val row = arguments?.let { BundleCompat.getParcelable(it, "selectedMoreBucket", RowsItem::class.java) } ?: return
        bucketItem = row
        rowsItem = row
        @Suppress("UNCHECKED_CAST")
        val items = (row.items ?: ArrayList()) as ArrayList<BodyRowsItemsItem>
        itemList = items
        view.findViewById<TextView>(R.id.tvHeading).text = row.heading
        bucketAdapter = BodyRowsAdapter(requireContext(), items, object : BodyRowsAdapter.BodyRowClickListener {
            override fun onItemClick(position: Int) {
                val item = items.getOrNull(position)?.data
                if (item?.id != null && item.type in listOf("33", "35", "36")) {
                    // A mood radio has no page: its songs first (StateObserver kind 18), then it
                    // plays from the first of them (getPlayableContentUrl).
                    app.viewmodel.MoodRadioViewModel().fetchMoodRadioByMood(requireContext(), item.id!!)
                        .observe(viewLifecycleOwner, app.tasks.StateObserver(this@MoreBucketListFragment, 18))
                    return
                }
                handleRowItemClick(row, 0, position, "_" + row.heading)
            }
        })
        view.findViewById<RecyclerView>(R.id.rvBucketItem).apply {
            val grid = GridLayoutManager(requireContext(), spanCount)
            // An item of itype 201 takes the whole width (MoreBucketSpanSizeLookup).
            grid.spanSizeLookup = MoreBucketSpanSizeLookup(this@MoreBucketListFragment, rp.b0_2<GridLayoutManager>().apply { a = grid })
            layoutManager = grid
            adapter = bucketAdapter
            // Scrolled to its end, the list asks for the row's next page (MoreBucketPaginationListener).
            addOnScrollListener(MoreBucketPaginationListener(this@MoreBucketListFragment, grid))
        }
    }

    /** A page of the row's items came ([resource]): they join the list; a short or empty page was the last. */
    fun updateBodyModel(resource: Resource<HomeModel>?) {
        when (resource?.status) {
            ResourceStatus.SUCCESS -> {
                val page = resource.data?.data?.body?.rows?.firstOrNull()?.items.orEmpty().filterNotNull()
                val list = itemList ?: return
                val start = list.size
                list.addAll(page)
                bucketAdapter?.notifyItemRangeInserted(start, page.size)
                isLastPage = page.size < pageSize
                isLoading = false
            }
            ResourceStatus.ERROR -> isLoading = false
            else -> {}
        }
    }

    /** A mood radio's songs, once fetched (StateObserver kind 18), played from the first song [id]. */
    var moodRadioList: com.ixtania.music.data.model.MoodRadioListRespModel? = null

    fun getPlayableContentUrl(id: String) {
        val list = moodRadioList ?: return
        (activity as? com.ixtania.music.ui.base.BaseActivity)?.playRadioList(list, id)
    }

    /** A fetched content with its stream (ResultDispatcher's playable-content kinds) plays. */
    fun setPlayableContentListData(model: com.ixtania.music.data.model.PlayableContentModel) {
        (activity as? com.ixtania.music.ui.base.BaseActivity)?.playContent(model, false)
    }

    /** The radio's item tried now; the next is tried when one has no stream (ResultDispatcher kind 21). */
    var itemIndex = 0
    /** The row listed, its type and its mood radios, as that kind reads them. */
    val bucket: RowsItem get() = bucketItem!!
    val bucketType: Int get() = bucketItem?.type ?: 0
    val moodList: com.ixtania.music.data.model.MoodRadioListRespModel? get() = moodRadioList
}
