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
import com.ixtania.music.ui.main.view.fragment.CategoryDetailDataCoroutine.setData
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

/**
 * The category page: its rows ([homeModel], the category's listing) through [CategoryRowsAdapter]
 * (CategoryDetailDataCoroutine.setData). A tapped item is reported (ParentItemClickTask) and opens
 * its page; a tapped heading opens the row's full list (onMoreClick); a mood radio list of the
 * category plays from its first station ([getPlayableContentUrl]).
 */
class CategoryDetailFragment : BaseFragment(), OnParentItemClickListener, CategoryRowsAdapter.RowItemListener {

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
        handleRowItemClick(parent, position, childPosition, "category")
    }

    override fun onRowItemClick(row: RowsItem) = onMoreClick(row)

    /** Plays the category's mood radio list from its station [id]. */
    fun getPlayableContentUrl(id: String) {
        val list = moodRadioList ?: moodRadioListRespModel ?: return
        (activity as? BaseActivity)?.playRadioList(list, id)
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

