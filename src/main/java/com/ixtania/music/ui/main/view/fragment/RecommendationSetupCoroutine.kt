/*
 * Fills the TV show details recommendation list once its data arrives. When the model has a
 * non-empty recommendation list, the list is shown with a vertical LinearLayoutManager and a
 * RecommendationAdapter, and the loading shimmer is stopped and hidden. A scroll listener then
 * compares the headings of the first and last visible rows and logs a scroll event when they
 * differ. With a null or empty list nothing changes and the shimmer keeps running.
 */
package com.ixtania.music.ui.main.view.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.RecommendationAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.HeadItemsItem
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

internal fun TvShowDetailsFragment.setupRecommendations(moviesDynamicModel: com.ixtania.music.data.model.PlaylistDynamicModel) {
    // Returning here keeps requireContext below from throwing when the fragment is detached.
    if (!isAdded || context == null) return

    if (moviesDynamicModel.data?.body?.recomendation != null && moviesDynamicModel.data?.body?.recomendation!!.isNotEmpty()) {
        view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.visibility = View.VISIBLE
        val recommendationAdapter =
            RecommendationAdapter(
                moviesDynamicModel.data?.body?.recomendation!!,
                requireContext(),
                this,
                this,
                3,
                HeadItemsItem(),
                2
            )
        // The same manager is captured by the scroll listener to read visible positions.
        val llManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.layoutManager = llManager
        view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.adapter = recommendationAdapter
        // The list given to the constructor is passed to the adapter again here.
        recommendationAdapter.setItems(moviesDynamicModel.data?.body?.recomendation!!)
        view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.stopShimmer()
        view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.visibility = View.GONE

        // Each call of this function adds one more listener to the same RecyclerView.
        view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.addOnScrollListener(object :
            androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: androidx.recyclerview.widget.RecyclerView,
                dx: Int,
                dy: Int
            ) {
                // The find methods return RecyclerView.NO_POSITION, which is -1, when nothing is
                // visible, and the check below excludes that case.
                val firstVisiable = llManager!!.findFirstVisibleItemPosition()
                val lastVisiable = llManager.findLastVisibleItemPosition()
                CommonUtils.logDebugMessage(
                    TAG,
                    "onScrolled: firstVisiable:" + firstVisiable + " lastVisiable:" + lastVisiable
                )
                // Requires two distinct positions that are both above 0. For example, first 0 and
                // last 3 is skipped, while first 2 and last 4 goes on.
                if (firstVisiable != lastVisiable && firstVisiable > 0 && lastVisiable > 0) {
                    if (lastVisiable > firstVisiable) {
                        // The adapter positions are used as indices into the model's list, so the
                        // two must stay in the same order.
                        val firstHeading =
                            moviesDynamicModel.data?.body?.recomendation?.get(firstVisiable)?.heading
                        val lastHeading =
                            moviesDynamicModel.data?.body?.recomendation?.get(lastVisiable)?.heading
                        // Joins the two static MainActivity fields with an underscore.
                        val pageName = MainActivity.pageName + "_" + MainActivity.sectionName
                        // Rows without a heading are skipped. An event is logged only when the
                        // headings differ, ignoring case, e.g. "Top Picks" versus "top picks" logs
                        // nothing.
                        if (firstHeading != null && lastHeading != null && !firstHeading.equals(lastHeading, ignoreCase = true)) {
                            // The last visible position is sent as a string.
                            BaseFragment.logScrollEvent(
                                pageName,
                                lastVisiable.toString(),
                                firstHeading!!,
                                lastHeading!!
                            )
                        }
                    }
                }
            }
        })
        // Runs only on the non-empty path, after the listener is attached.
        view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.setPadding(0, 0, 0, 0)
    }

}
