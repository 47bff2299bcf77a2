package com.ixtania.music.ui.main.view.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils

/**
 * Logs the visible range on every scroll and sends a scroll event when the first and last
 * visible rows carry different headings.
 */
class SelreToScrollListener(
    private val layoutManager: LinearLayoutManager?,
    private val fragment: SelreToFragment,
    private val model: PlaylistDynamicModel
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Both positions are forced non-null, so a null layout manager throws here on the first
        // scroll.
        val firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition()!!
        val lastVisiblePosition = layoutManager?.findLastVisibleItemPosition()!!

        CommonUtils.logDebugMessage(
            fragment.TAG,
            "onScrolled: firstVisiable:$firstVisiblePosition lastVisiable:$lastVisiblePosition"
        )

        // Row 0 never triggers an event, and the positions must differ; a list scrolled to nothing
        // reports -1 for both and is skipped.
        if (firstVisiblePosition != lastVisiblePosition && firstVisiblePosition > 0 && lastVisiblePosition > 0 && lastVisiblePosition > firstVisiblePosition) {
            // Adapter positions index the recommendation list directly, so the list must stay in
            // step with the adapter or get() goes out of range.
            val firstVisibleHeading = model.data?.body?.recomendation?.get(firstVisiblePosition)?.heading
            val lastVisibleHeading = model.data?.body?.recomendation?.get(lastVisiblePosition)?.heading
            // A row without a heading sends no event; headings are compared ignoring case, so "Top" and
            // "TOP" count as the same section.
            val isSameHeading = firstVisibleHeading.equals(lastVisibleHeading, true)
            if (!isSameHeading && firstVisibleHeading != null && lastVisibleHeading != null) {
                // The event carries the last visible position as text, with the tab pair such as
                // "Music_Podcast" as its screen name.
                BaseFragment.sendScrollEvent(
                    "" + (MainActivity.mainTabName + "_" + MainActivity.subTabName),
                    "" + lastVisiblePosition,
                    firstVisibleHeading!!, lastVisibleHeading!!
                )
            }
        }
    }
}
