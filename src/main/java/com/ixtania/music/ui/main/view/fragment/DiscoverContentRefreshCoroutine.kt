package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils

/**
 * Runs on Main after the scan: if a playing item was found, repaint the
 * rows that changed (last playing → off, current playing → on).
 */
fun DiscoverTabFragment.refreshDiscoverContent(isPlaying: Boolean) {
    // Nothing is repainted unless a playing item was found, so a row switched off with no new
    // match keeps its old look until the next refresh.
    if (isPlaying && rowsAdapter != null) {
        CommonUtils.setLog(
            "isCurrentPlaying",
            "DetailChartAdapter-checkAllContentDownloadedOrNot-lastPlayingContentIndex-$lastPlayingItem-currentPlayingContentIndex-$currentItem"
        )
        // Rows are notified by row index, not item index, so the whole row rebinds.
        rowsAdapter?.notifyItemChanged(lastPlayingRow)
        rowsAdapter?.notifyItemChanged(currentRow)
    }
}
