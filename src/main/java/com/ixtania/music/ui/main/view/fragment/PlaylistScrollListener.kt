/*
 * Logs a scroll analytics event when the visible window of a playlist RecyclerView spans two
 * recommendation rows with different headings. Adapter positions are used directly as indexes into
 * playlistModel's recomendation list.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils

class PlaylistScrollListener(
    val layoutManager: LinearLayoutManager,
    val dynamicFragment: PlaylistDetailFragmentDynamic,
    val playlistModel: PlaylistDynamicModel
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing is
        // visible. The > 0 checks below reject that case.
        val firstVisiable = layoutManager?.findFirstVisibleItemPosition()!!
        val lastVisiable = layoutManager?.findLastVisibleItemPosition()!!
        CommonUtils.logDebugMessage(
            dynamicFragment.TAG, "onScrolled: firstVisiable:$firstVisiable lastVisiable:$lastVisiable"
        )
        // Position 0 never counts, and a single visible row never logs. For example, first 2 and
        // last 5 pass this check, while first 0 and last 3 do not.
        if (firstVisiable != lastVisiable && firstVisiable > 0 && lastVisiable > 0 && lastVisiable > firstVisiable) {
            val firstVisiableItemName = playlistModel.data?.body?.recomendation?.get(firstVisiable)?.heading
            val lastVisibleItemName = playlistModel.data?.body?.recomendation?.get(lastVisiable)?.heading
            // The action is the two MainActivity values joined by "_".
            val event_action = MainActivity.analyticsPrefix + "_" + MainActivity.analyticsSuffix
            // Headings are compared case-insensitively; rows without a heading are skipped.
            if (firstVisiableItemName != null && lastVisibleItemName != null &&
                !firstVisiableItemName.equals(lastVisibleItemName, true)
            ) {
                // The last visible position is sent as text. For example, headings "Top" at 2 and
                // "New" at 5 log ("5", "Top", "New").
                BaseFragment.logScrollEvent(
                    event_action,
                    "" + lastVisiable,
                    firstVisiableItemName!!,
                    lastVisibleItemName!!
                )
            }
        }
    }
}
