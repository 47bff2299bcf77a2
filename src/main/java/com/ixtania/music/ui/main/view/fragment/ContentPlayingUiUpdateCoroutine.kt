/*
 * Refreshes an AlbumDetailFragment's playing indicator when content is playing from it. It maps
 * the MainActivity player state to updatePlayingStatus, then redraws the previous and current rows
 * of detailChartAdapter. When the flag is false, only the first log line runs.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils

internal suspend fun AlbumDetailFragment.updateContentPlayingUi(isCurrentContentPlayingFromThis: Boolean) {
    CommonUtils.setLog(
        "isCurrentContentPlayingFromThis",
        "isCurrentContentPlayingFromThis-6-$isCurrentContentPlayingFromThis"
    )
    if (isCurrentContentPlayingFromThis) {
        // The activity check guards the cast, since requireActivity throws when the fragment is
        // not attached. State 1 passes false; state 2 and every other value pass true.
        if (activity != null) {
            if ((requireActivity() as MainActivity).getPlayerState() == 1) {
                updatePlayingStatus(false)
            } else if ((requireActivity() as MainActivity).getPlayerState() == 2) {
                updatePlayingStatus(true)
            } else {
                updatePlayingStatus(true)
            }
        }
        if (detailChartAdapter != null) {
            CommonUtils.setLog(
                "isCurrentPlaying",
                "DetailChartAdapter-lastPlayingContentIndex-$lastPlayingContentIndex-currentPlayingContentIndex-$currentPlayingContentIndex"
            )
            // Both rows are rebound, so the old row and the new row each pick up the changed
            // playing state.
            detailChartAdapter?.notifyItemChanged(lastPlayingContentIndex)
            detailChartAdapter?.notifyItemChanged(currentPlayingContentIndex)
        }
        CommonUtils.setLog(
            "isCurrentContentPlayingFromThis",
            "isCurrentContentPlayingFromThis-7-$isCurrentContentPlayingFromThis"
        )
    }

}
