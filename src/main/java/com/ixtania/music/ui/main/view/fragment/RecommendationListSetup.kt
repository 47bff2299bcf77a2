/*
 * Runs as a coroutine block that fills ChartDetailFragment's rvRecomendation list from the model's
 * recommendation entries. It returns early when the fragment is not added or has no context, or
 * when the recommendation list is null. With at least one entry, it builds a RecommendationAdapter
 * and a vertical LinearLayoutManager, attaches both, and makes the list visible. It also registers
 * a scroll listener that reports a page-scroll event when the two ends of the visible range carry
 * different headings. It finishes by zeroing the padding on rvPlaylist and rvRecomendation.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.RecommendationAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.HeadItemsItem
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RecommendationListSetup(
    private val fragment: ChartDetailFragment,
    private val model: PlaylistDynamicModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!fragment.isAdded || fragment.context == null) {
            return
        }

        if (model.data?.body?.recomendation == null) {
            return
        }

        val rowsCount = model.data?.body?.recomendation?.size

        // rowsCount cannot be null here, because a null recommendation list already returned
        // above; an empty list skips all setup.
        if (rowsCount!! > 0) {

            val recomendationDataAdapter = RecommendationAdapter(
                model.data?.body?.recomendation!!,
                fragment.requireContext(),
                fragment,
                fragment,
                3,
                HeadItemsItem(),
                2)

            val context2 = fragment.activity


            // The layout manager is kept in LLM so the scroll listener reads its values from the
            // same instance that is attached to the list.
            val LLM = LinearLayoutManager(
                context2,
                LinearLayoutManager.VERTICAL,
                false
            )

            fragment.view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.layoutManager =
                LLM
            fragment.view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.adapter =
                recomendationDataAdapter

            // The items set here are the same list the adapter was constructed with.
            recomendationDataAdapter.setItems(model.data?.body?.recomendation!!)
            fragment.requireView()
                .findViewById<RecyclerView>(R.id.rvRecomendation).visibility = View.VISIBLE

            fragment.view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Each onScrolled call launches its own coroutine in fragmentScope, so a
                    // single fling can log and report many times.
                    fragment.fragmentScope.launch {
                        val firstVisiable = LLM.U0()
                        val lastVisiable = LLM.V0()
                        CommonUtils.logDebugMessage(
                            fragment.TAG,
                            "onScrolled: firstVisiable:$firstVisiable lastVisiable:$lastVisiable"
                        )
                        // Equal values and a value of 0 on either side are skipped; for example, 2
                        // and 5 pass, while 0 and 5 do not.
                        if (firstVisiable != lastVisiable && firstVisiable > 0 && lastVisiable > 0) {

                            if (lastVisiable > firstVisiable) {
                                // The values index straight into the recommendation list, so both
                                // must be within its size.
                                val firstHeadingRIT = model.data?.body?.recomendation?.get(firstVisiable)?.heading
                                val lastHeadingRIT =
                                    model.data?.body?.recomendation?.get(lastVisiable)?.heading

                                // The page name is screenName and subScreenName joined by an
                                // underscore, for example "home_charts".
                                val impressionPage: String =
                                    "" + MainActivity.screenName + "_" + MainActivity.subScreenName
                                // Report an impression when the visible heading range changes
                                if(firstHeadingRIT != null && lastHeadingRIT != null && !firstHeadingRIT.equals(lastHeadingRIT,true)){
                                    // The comparison ignores case, so "Pop" and "pop" send
                                    // nothing; the event carries lastVisiable as a string.
                                    BaseFragment.callPageScrollEvent(impressionPage,lastVisiable.toString(),firstHeadingRIT,lastHeadingRIT!!)
                                }


                            }

                        }
                    }

                }
            })
            // This runs only when recommendations exist, so with an empty list the padding on both
            // lists is left as it was.
            fragment.requireView().findViewById<RecyclerView>(R.id.rvPlaylist).setPadding(
                0,
                0,
                0, 0
            )
            fragment.requireView().findViewById<RecyclerView>(R.id.rvRecomendation)
                .setPadding(0, 0, 0, 0)
        }


    }

}
