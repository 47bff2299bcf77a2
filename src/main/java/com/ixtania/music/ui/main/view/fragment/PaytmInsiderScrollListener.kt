/*
 * Sends a scroll analytics event whenever a scroll leaves two different visible album item titles
 * at the ends of the list. On each scroll it reads the first and last visible positions, looks up
 * those positions in the model's album items, and compares their titles. The event label is built
 * from the static screen and section names on MainActivity.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.PaytmInsiderDetailModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils

class PaytmInsiderScrollListener(
    private val layoutManager: LinearLayoutManager?,
    private val fragment: PaytmInsiderDetailsFragment,
    private val model: PaytmInsiderDetailModel?
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        var firstVisiable = layoutManager?.findFirstVisibleItemPosition()!!
        var lastVisiable = layoutManager?.findLastVisibleItemPosition()!!
        CommonUtils.logDebugMessage(
            fragment.TAG,
            "onScrolled: firstVisiable:$firstVisiable lastVisiable:$lastVisiable"
        )

        // Both positions must be above zero and distinct, so a scroll that still shows the item at
        // position 0 never counts; with first 2 and last 5 the check passes.
        if (firstVisiable != lastVisiable && firstVisiable > 0 && lastVisiable > 0 && lastVisiable > firstVisiable) {
            val firstItem =
                model?.data?.body?.album?.items?.get(firstVisiable)?.data?.title
            val lastItem =
                model?.data?.body?.album?.items?.get(lastVisiable)?.data?.title
            CommonUtils.logDebugMessage(
                "jordan",
                ":$firstVisiable lastVisiable:$lastVisiable"
            )
            // Screen and section names are read at scroll time, so they reflect whatever
            // MainActivity holds when the event fires.
            val contentId = MainActivity.screenName + "_" + MainActivity.sectionName

            // Nothing is tracked when either title is null.
            if (firstItem != null && lastItem != null && !firstItem.equals(lastItem, ignoreCase = true)) {
                // The last visible position, as text, is the value sent, with the two titles; for
                // positions 2 to 5 it sends "5".
                BaseFragment.trackScrollEvent(
                    contentId,
                    "${lastVisiable}",
                    firstItem!!,
                    lastItem!!
                )
            }
        }
    }
}
