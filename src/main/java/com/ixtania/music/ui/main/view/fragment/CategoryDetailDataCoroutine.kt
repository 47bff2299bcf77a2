/*
 * Binds a category detail screen's rows to the rvRecentHistory list and then hides the shimmer
 * placeholder. It builds a rows adapter whose last argument is 2 when there is more than one row,
 * and 1 otherwise. Each row that has no itype takes the itype of its first item. A full adapter
 * refresh is posted to the main looper, and the list is made visible. The shimmer is hidden
 * whenever the fragment is attached, even when there is no model to show.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.CategoryRowsAdapter
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.RowsItem
import com.ixtania.myplay.activity.R

/**
 * Coroutine implementation extracted from CategoryDetailFragment.
 * Functions are implemented as extensions on the fragment.
 */
object CategoryDetailDataCoroutine {

    fun CategoryDetailFragment.setData() {
        if (isAdded && context != null ) {
            if (homeModel != null && homeModel!!.data?.body != null) {
                var size = 1
                // rows!! throws if the body has no rows. For example, 3 rows gives size 2, and 1
                // row gives size 1.
                if (homeModel?.data?.body?.rows?.size!! > 1) {
                    size = 2
                }
                rowsAdapter = CategoryRowsAdapter(
                    homeModel?.data?.body?.rows!!,
                    requireContext(),
                    this,
                    this,
                    size
                )
                val rvRecentHistory = view?.findViewById<View?>(R.id.rvRecentHistory)
                if (rvRecentHistory is RecyclerView) {
                    rvRecentHistory.layoutManager = LinearLayoutManager(activity)
                }
                val rvRecentHistory2 = view?.findViewById<View?>(R.id.rvRecentHistory)
                if (rvRecentHistory2 is RecyclerView) {
                    rvRecentHistory2.adapter = rowsAdapter
                }
                // The cast keeps the model's own list, so the itype changes below modify the
                // model's rows in place.
                rowItems = (homeModel?.data?.body?.rows as MutableList<RowsItem?>?)!!
                if (rowsAdapter != null) {
                    rowsAdapter!!.setItems(rowItems!!)
                    for (item in rowItems!!) {
                        // For example, a row with a null itype whose first item has itype X
                        // becomes X. A row that already has an itype is left unchanged.
                        if (item != null && item.itype == null && (item.items != null && !item.items!!
                                .isEmpty()) && item.items?.size!! > 0
                        ) {
                            val firstItem = item.items?.get(0)
                            item.itype = firstItem?.itype
                        }
                    }
                    // The refresh is posted to run after the current main-thread work, and it
                    // checks the adapter again when it runs.
                    Handler(Looper.getMainLooper()).post {
                        if (rowsAdapter != null) {
                            rowsAdapter!!.notifyDataSetChanged()
                        }
                    }
                }
                if (view?.findViewById<RecyclerView?>(R.id.rvRecentHistory) != null) {
                    view?.findViewById<RecyclerView?>(R.id.rvRecentHistory)!!.visibility = View.VISIBLE
                }
                if (view?.findViewById<RecyclerView?>(R.id.rvRecentHistory) != null) {
                    view?.findViewById<RecyclerView?>(R.id.rvRecentHistory)!!.invalidate()
                }
            }
            // This runs outside the model check, so the placeholder is removed even when homeModel
            // or its body is null.
            if (view?.findViewById<ShimmerFrameLayout?>(R.id.shimmerLayout) != null) {
                view?.findViewById<ShimmerFrameLayout?>(R.id.shimmerLayout)!!.visibility = View.GONE
            }
            view?.findViewById<ShimmerFrameLayout?>(R.id.shimmerLayout)?.stopShimmer()
        }
    }

}
