/*
 * Reports scrolling through a podcast page's recommendation sections. On each scroll it reads the
 * first and last visible rows from the layout manager. When those rows sit under different
 * headings, it sends a scroll event tagged with the current screen and sub-screen names.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils

internal class PodcastScrollListener(
    private val manager: LinearLayoutManager?,
    private val fragment: PodcastDetailsFragment,
    private val model: PlaylistDynamicModel
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val currentVisibleItem = manager?.findFirstVisibleItemPosition()!!
        val lastVisibleItem = manager?.findLastVisibleItemPosition()!!

        fragment.apply {
            CommonUtils
                .logDebugMessage(
                    TAG,
                    "onScrolled: firstVisiable:$currentVisibleItem lastVisiable:$lastVisibleItem"
                )

            // No event is sent when one row fills the view, or when either edge is at position 0
            // or -1, which means no visible item.
            if (lastVisibleItem == currentVisibleItem || (currentVisibleItem <= 0) || (lastVisibleItem <= 0)) return

            if (lastVisibleItem > currentVisibleItem) {
                // Visible positions are used directly as indexes into the recommendation list.
                val firstHeading = model.data?.body?.recomendation?.get(currentVisibleItem)?.heading
                val lastHeading = model.data?.body?.recomendation?.get(lastVisibleItem)?.heading
                val itemGroupTitle = MainActivity.screenName + "_" + MainActivity.subScreenName
                // Headings are compared ignoring case. For example, first row 2 under "New" and
                // last row 5 under "Top" sends position "5" with both headings.
                if (firstHeading != null && lastHeading != null && !firstHeading.equals(lastHeading, true)) {
                    BaseFragment.trackScrollEvent(itemGroupTitle, "" + lastVisibleItem, firstHeading!!, lastHeading!!)
                }
            }
        }
    }
}
