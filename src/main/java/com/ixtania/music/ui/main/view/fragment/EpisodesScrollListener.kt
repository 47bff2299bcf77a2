/*
 * Keeps the range tab strip in step with the vertical episode list: each scroll maps the first
 * visible row to a 12-episode range and marks it selected. The mapping relies on setAllData in
 * ShortsEpisodesBottomSheet building rows of 4 tracks and ranges of 12, so each range covers 3
 * rows.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.utils.CommonUtils

class EpisodesScrollListener(val episodesList: ArrayList<ArrayList<PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track>>, val shortsEpisodesBottomSheet: ShortsEpisodesBottomSheet) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        layoutManager?.let {
            var episodeSelectPosition = 0
            val firstVisiblePosition = it.findFirstVisibleItemPosition()
            val lastVisiblePosition = it.findLastVisibleItemPosition()
            val firstCompletelyVisiblePosition = it.findFirstCompletelyVisibleItemPosition()
            val firstVisiblePosition1 = it.findFirstVisibleItemPosition()

            CommonUtils.logDebugMessage(
                "RecyclerViewScroll",
                "$firstVisiblePosition $lastVisiblePosition $firstCompletelyVisiblePosition $firstVisiblePosition1"
            )

            // Three rows make one range. For example, first visible row 7 (episodes 29-32) gives 7
            // / 3 = 2, the "25-36" range. Rows 0-2, and -1 when nothing is visible, all give range
            // 0.
            episodeSelectPosition = if (firstVisiblePosition1 < 3) 0
            else
                firstVisiblePosition1 / 3

            // Once the last row is fully visible the last range is forced, because short final
            // ranges may never reach the top of the list.
            if (firstCompletelyVisiblePosition == episodesList.size - 1) {
                episodeSelectPosition = shortsEpisodesBottomSheet.episodesRange.size - 1
            }

            for (index in 0 until shortsEpisodesBottomSheet.episodesRange.size) {
                shortsEpisodesBottomSheet.episodesRange[index].selected = false
            }

            // Only one range is left selected: every flag is cleared first, then this one is set.
            shortsEpisodesBottomSheet.episodesRange[episodeSelectPosition].selected = true
            CommonUtils.logDebugMessage("RecyclerViewScroll", "$episodeSelectPosition")
            shortsEpisodesBottomSheet.binding.tabEpisodes.smoothScrollToPosition(episodeSelectPosition)

            // The tab adapter shares this episodesRange list, so a full rebind redraws each
            // range's divider from the new flags.
            shortsEpisodesBottomSheet.tbAdapter.notifyDataSetChanged()
        }
    }
}
