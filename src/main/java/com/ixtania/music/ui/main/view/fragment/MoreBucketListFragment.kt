package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BodyRowsAdapter
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * "More" of a row: opened with the row as "selectedMoreBucket", it shows the row's heading over
 * all of its items in a grid of [spanCount] columns; a tapped item opens its page.
 */
class MoreBucketListFragment : BaseFragment() {

    /** The row this page lists, and its items. */
    var bucketItem: RowsItem? = null
    val rowsItem: RowsItem? get() = bucketItem
    var itemList: ArrayList<BodyRowsItemsItem>? = null

    var bucketAdapter: BodyRowsAdapter? = null

    /** Columns of the grid (a full-span item takes all of them). */
    var spanCount = 2

    /** Paging state: the page to ask for next, its size, and whether the last one has come. */
    var pageIndex = 1
    var pageSize = 20
    var isLoading = false
    var isLastPage = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_more_bucket_list, container, false)

    override fun initializeComponent(view: View) {
        val row = arguments?.let { BundleCompat.getParcelable(it, "selectedMoreBucket", RowsItem::class.java) } ?: return
        bucketItem = row
        @Suppress("UNCHECKED_CAST")
        val items = (row.items ?: ArrayList()) as ArrayList<BodyRowsItemsItem>
        itemList = items
        view.findViewById<TextView>(R.id.tvHeading).text = row.heading
        bucketAdapter = BodyRowsAdapter(requireContext(), items, object : BodyRowsAdapter.BodyRowClickListener {
            override fun onItemClick(position: Int) {
                handleRowItemClick(row, 0, position, "_" + row.heading)
            }
        })
        view.findViewById<RecyclerView>(R.id.rvBucketItem).apply {
            layoutManager = GridLayoutManager(requireContext(), spanCount)
            adapter = bucketAdapter
        }
    }
}
