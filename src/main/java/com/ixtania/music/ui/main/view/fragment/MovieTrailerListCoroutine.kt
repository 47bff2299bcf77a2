/*
 * Fills the movie screen's recommendation list from a dynamic playlist model once the fragment is
 * attached. It marks which row is the top-songs section and puts an adapter and a vertical layout
 * manager on the recommendation RecyclerView. It also adds a scroll listener that reports when the
 * visible rows span two headings. Afterwards it swaps the shimmer placeholder for the scroll view,
 * even when no recommendations came back.
 */
package com.ixtania.music.ui.main.view.fragment

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.RecommendationAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.HeadItemsItem
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class MovieTrailerListCoroutine(
    private val fragment: MovieV1Fragment,
    private val model: PlaylistDynamicModel?
) {

    fun execute() {
        // Does nothing once the fragment is detached or has no context, so requireContext below
        // cannot throw.
        if (fragment.isAdded && fragment.context != null) {

            val body = model?.data?.body
            if (body != null && !body.recomendation.isNullOrEmpty()) {

                // The index counts every row, null ones included, and the last row whose first
                // keyword is exactly "top-songs" wins; with matches at rows 1 and 4, topSongsIndex
                // ends at 4.
                var index = 0
                for (item in body.recomendation!!) {
                    var recomendationKeywordHeading = item?.keywords
                    if (!recomendationKeywordHeading.isNullOrEmpty() && recomendationKeywordHeading[0]
                            .equals(
                                "top-songs", false
                            )
                    )
                        fragment.topSongsIndex = index
                    index++
                }
                fragment.view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.visibility = View.VISIBLE
                fragment.view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.visibility = View.VISIBLE

                val adapter = RecommendationAdapter(
                    body.recomendation!!,
                    fragment.requireContext(),
                    parentFragment = fragment,
                    moviesOnClickListener = fragment, 3,HeadItemsItem(),2
                )
                val linearLayoutManager = LinearLayoutManager(fragment.activity)
                fragment.view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.layoutManager = linearLayoutManager
                fragment.view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.adapter = adapter

                adapter.setItems(body.recomendation!!)
                // Content is ready here, so the loading shimmer is stopped and hidden.
                fragment.view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.stopShimmer()
                fragment.view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.visibility = View.GONE

                fragment.view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val firstVisiable = linearLayoutManager.findFirstVisibleItemPosition()
                        val lastVisiable =
                            linearLayoutManager.findLastVisibleItemPosition()
                        CommonUtils.logDebugMessage(
                            fragment.TAG,
                            "onScrolled: firstVisiable:$firstVisiable lastVisiable:$lastVisiable"
                        )
                        // Returns early unless at least two different rows are visible and the
                        // first one is past position 0; a first position of 0 or -1 (nothing
                        // visible), or equal positions, skips tracking.
                        if (firstVisiable == lastVisiable || firstVisiable <= 0 || lastVisiable <= 0 || lastVisiable <= firstVisiable) return
                        var headingFirstVisiable =
                            body.recomendation?.get(firstVisiable)?.heading
                        var headingLastVisiable =
                            body.recomendation?.get(lastVisiable)?.heading
                        // The tracking key joins the activity's current type and id with an
                        // underscore.
                        val currentTypeID =
                            MainActivity.currentType + "_" + MainActivity.currentId
                        // Reports only when the headings of the first and last visible rows
                        // differ, ignoring case, and sends the last position as a string; a null
                        // first heading throws here.
                        if (!headingFirstVisiable!!.equals(
                                headingLastVisiable, ignoreCase = true
                            )
                        ) BaseFragment.trackHeadingChange(
                            currentTypeID,
                            "" + lastVisiable,
                            headingFirstVisiable,
                            headingLastVisiable!!
                        )
                    }
                })

                fragment.view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.setPadding(0, 0, 0, 0)
            }
            // Runs even without recommendations, so the placeholder is hidden and the scroll view
            // is shown whenever the fragment is attached.
            fragment.view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.visibility = View.GONE
            fragment.view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.startShimmer()
            fragment.view?.findViewById<NestedScrollView>(R.id.scrollView)?.visibility = View.VISIBLE
            fragment.view?.findViewById<NestedScrollView>(R.id.scrollView)?.visibility = View.VISIBLE
        }
    }

}
