package com.ixtania.music.ui.main.view.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils

/**
 * Sends a scroll analytics event when the visible recommendation rows change section.
 */
class RecommendationScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: AudioBookDetailsFragment,
    private val model: PlaylistDynamicModel
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        CommonUtils.logDebugMessage(
            fragment.TAG,
            "onScrolled: firstVisiable:$firstVisible lastVisiable:$lastVisible"
        )
        // Position 0 is excluded, as is the -1 the layout manager returns when nothing is visible;
        // only a range of at least two rows passes.
        if (firstVisible != lastVisible && firstVisible > 0 && lastVisible > 0 && lastVisible > firstVisible) {
            // Layout positions are used directly as recommendation indexes, so the list and the
            // adapter must keep the same order.
            val firstHeading = model.getData().getBody()?.getRecomendation()?.get(firstVisible)?.getHeading()
            val lastHeading = model.getData().getBody()?.getRecomendation()?.get(lastVisible)?.getHeading()
            val source = MainActivity.sourceDetails + "_" + MainActivity.sourceSection
            // Report only when the visible range spans two different sections
            if (!firstHeading?.equals(lastHeading, true)!!) {
                // The last visible position, as text, is reported together with both headings.
                BaseFragment.callPageScrollEvent(source, "" + lastVisible, firstHeading, lastHeading!!)
            }
        }
    }
}
