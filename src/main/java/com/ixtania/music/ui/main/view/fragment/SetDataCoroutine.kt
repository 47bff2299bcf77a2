/*
 * Builds the home list from fragment.homeModel. It may reload the model with ads, opens a pending
 * "more" row, installs a new adapter and layout manager on rvRecentHistory, hides the shimmer
 * placeholder and attaches a scroll listener. Every step after the optional reload reads
 * fragment.homeModel again, so the adapter, rowsList and lazyChunk reflect the reloaded rows.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.RecommendationAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.coroutineScope
import java.util.HashMap
import kotlin.jvm.internal.Ref

class SetDataCoroutine(private val fragment: MusicChildFragment) {
    suspend fun run() {
        // Stops before requireContext, which throws when the fragment has no context.
        if(!fragment.isAdded || fragment.context==null)
            return
        val responsheModel = fragment.homeModel ?: return

        val bucketRespModel =
            responsheModel.data?.body

        if (bucketRespModel != null) {
            CommonUtils.logDebugMessage(
                fragment.TAG,
                "setMoengageData setData:setMoengageData setData: before bucketRespModel size :" + fragment.homeModel?.data?.body?.rows!!.size + " page : "+ IxtaniaMusicApp.instance!!.getCacheData(MainActivity.selectedTab + '_' + fragment.headItemsItem?.page!!)
            )
            // The cache entry is keyed by selectedTab, '_' and the page, so tab music and page 2
            // give music_2. Only the exact text true or false is accepted; anything else makes the
            // !! throw.
            if(IxtaniaMusicApp.instance!!.getCacheData(MainActivity.selectedTab  + '_' + fragment.headItemsItem?.page!!).toBooleanStrictOrNull()!!) {
                // coroutineScope suspends this coroutine until the home model has been refetched and ads
                // merged, so the adapter below is built from the updated rows.
                coroutineScope {
                    LoadHomeModelCoroutine(fragment, this).run()
                }
            }

            // Five rows give a chunk of 2, while one row or none gives 1.
            val lazyChunk = if (fragment.homeModel?.data?.body?.rows!!.size > 1) {
                2
            } else {
                1
            }

            if (fragment.isMore) {
                // Each row whose id equals moreId is passed to onMoreItemClick. The arguments are
                // then reset to an empty category name and is_more false.
                for (i in 0 until fragment.homeModel?.data?.body?.rows!!.size) {
                    if (fragment.moreId == fragment.homeModel?.data?.body?.rows?.get(i)?.id) {
                        fragment.onMoreClick.onMoreItemClick(fragment.homeModel?.data?.body?.rows?.get(i))
                        fragment.arguments?.putString("extra_category_name", "")
                        fragment.arguments?.putBoolean("is_more", false)
                    }
                }
            }

            fragment.recommendationAdapter = RecommendationAdapter(
                fragment.homeModel?.data?.body?.rows!!,
                fragment.requireContext(),
                fragment,
                fragment,
                2,
                fragment.headItemsItem,
                lazyChunk
            )

            // The layout manager is stored on the fragment because the scroll listener reads its
            // positions on every scroll.
            fragment.linearLayoutManager = LinearLayoutManager(fragment.activity)
            fragment.view?.findViewById<RecyclerView>(R.id.rvRecentHistory)?.layoutManager =
                fragment.linearLayoutManager
            fragment.view?.findViewById<RecyclerView>(R.id.rvRecentHistory)?.adapter =
                fragment.recommendationAdapter
            // rowsList is the list that the season and visibility coroutines index and mutate, so
            // it must be set before the scroll listener fires.
            fragment.rowsList = fragment.homeModel?.data?.body?.rows as MutableList<RowsItem>
            fragment.recommendationAdapter?.setItems(fragment.rowsList)

            fragment.view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)
                ?.stopShimmer()
            fragment.view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)
                ?.setVisibility(View.GONE)
            var listVisibleStartPosPrevious: HashMap<Int, Int> = java.util.HashMap()
            // -1 means no row is centred yet. The first centred season row never matches it, and
            // HideCenterSeasonCoroutine skips the out-of-range index before storing the real one.
            val listVisibleStartInner = Ref.IntRef()
            listVisibleStartInner.element = -1
            fragment.view?.findViewById<RecyclerView>(R.id.rvRecentHistory)
                ?.addOnScrollListener(
                    RecentHistoryScrollListener(
                        fragment,
                        listVisibleStartPosPrevious,
                        listVisibleStartInner
                    )
                )
        }
    }
}
