package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils

/**
 * Runs on Main after the scan: repaint the last playing row (off) and, if a
 * playing item was found, the current playing row (on).
 */
fun DiscoverTabFragment.refreshDiscoverContent(isPlaying: Boolean) {
    // The last playing row, once there is one, is always repainted; the current row only when a
    // playing item was found.
    if (rowsAdapter != null) {
        CommonUtils.setLog(
            "isCurrentPlaying",
            "DetailChartAdapter-checkAllContentDownloadedOrNot-lastPlayingContentIndex-$lastPlayingItem-currentPlayingContentIndex-$currentItem"
        )
        // Rows are notified by row index, not item index, so the whole row rebinds.
        if (lastPlayingRow >= 0) {
            rowsAdapter?.notifyItemChanged(lastPlayingRow)
        }
        if (isPlaying) {
            rowsAdapter?.notifyItemChanged(currentRow)
        }
    }
}
