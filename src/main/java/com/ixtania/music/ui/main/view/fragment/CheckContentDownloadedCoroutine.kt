/*
 * Marks which item of a content list matches the track the player is on now, then refreshes the
 * fragment's playing indicator. run checks that the fragment is attached, then scans the list on
 * Dispatchers.Default. The scan sets each item's isCurrentPlaying flag and the fragment's last and
 * current playing indices, and its result goes into a shared ContentPlayingState. Afterwards, on
 * Dispatchers.Main, the fragment is refreshed according to the activity's player state. The scan
 * and the refresh read the same flag, so the refresh must come after the scan.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the fragment to update and the list to match against the player's queue.
 */
class CheckContentDownloadedCoroutine(
    private val fragment: PaytmInsiderDetailsFragment,
    private val contentList: ArrayList<BodyRowsItemsItem>?
) {

    suspend fun run() {
        // Stops before any work when the fragment is detached, because the scan and the refresh
        // both read and write its fields and activity.
        if (!fragment.isAdded || fragment.context == null) return
        val playingFlag = ContentPlayingState()
        // A null or empty list changes no flags or indices and causes no refresh.
        if (contentList.isNullOrEmpty()) {
            return
        }
        CommonUtils.logDebugMessage(
            "isCurrentContentPlayingFromThis",
            "isCurrentContentPlayingFromThis-1-${playingFlag.value}"
        )

        val scanner = PlayingIndexScanner(playingFlag, fragment, contentList)
        // The scan's result replaces the flag, which starts false, so the refresh below sees only
        // the outcome of this run.
        val scanResult = withContext(Dispatchers.Default) { scanner.scan() }
        playingFlag.value = scanResult

        CommonUtils.logDebugMessage(
            "isCurrentContentPlayingFromThis",
            "isCurrentContentPlayingFromThis-5-${playingFlag.value}"
        )

        val refresher = PlayingStateRefresher(playingFlag, fragment)
        // The refresh runs on the main thread and starts only after the scan has returned.
        withContext(Dispatchers.Main) { refresher.refresh() }

        CommonUtils.logDebugMessage(
            "isCurrentContentPlayingFromThis",
            "isCurrentContentPlayingFromThis-8-${playingFlag.value}"
        )
    }

    // Shared flag telling whether a content of this list is the one playing now
    private class ContentPlayingState {
        /**
         * Written only by run, from the scan result, and read by the refresher.
         */
        var value: Boolean = false
    }

    private class PlayingIndexScanner(
        private val state: ContentPlayingState,
        private val fragment: PaytmInsiderDetailsFragment,
        private val list: ArrayList<BodyRowsItemsItem>?
    ) {
        fun scan(): Boolean {
            CommonUtils.logDebugMessage(
                "isCurrentContentPlayingFromThis",
                "isCurrentContentPlayingFromThis-2-${state.value}"
            )
            // Any exception from the scan, or a detach found here, counts as nothing playing.
            return try {
                if (!fragment.isAdded || fragment.context == null) false else scanList()
            } catch (_: Exception) {
                false
            }
        }

        private fun scanList(): Boolean {
            var isPlaying = false
            if (!list.isNullOrEmpty()) {
                try {
                    // Example: the queue entry at nowPlayingTrackIndex has id 42, and the items
                    // have ids 7, 42 and 9. Item 0 fails the match and is cleared. Item 1 matches,
                    // is marked, and becomes the current index. Item 2 falls to the outer else
                    // branch because isPlaying is already true.
                    list.forEachIndexed { index, item ->
                        if (item != null) {
                            val currentMediaList = BaseActivity.trackList
                            if (!isPlaying
                                && !currentMediaList.isNullOrEmpty()
                                && currentMediaList.size > BaseActivity.nowPlayingTrackIndex
                            ) {
                                // The queue entry's id is compared as a string with the item's
                                // data id. A null queue entry makes the !! throw, which ends the
                                // loop through the catch below.
                                if (currentMediaList[BaseActivity.nowPlayingTrackIndex]?.id?.toString()
                                        ?.equals(item.data?.id)!!
                                ) {
                                    item.data?.isCurrentPlaying = true
                                    CommonUtils.logDebugMessage("isCurrentPlaying", "DetailChartAdapter-checkAllContentDWOrNot-1-lastPlayingContentIndex-${fragment.lastPlayingContentIndex}-currentPlayingContentIndex-${fragment.currentPlayingContentIndex}-index-${index}")
                                    // When no current index is set yet, the first match also seeds
                                    // the last index.
                                    if (fragment.currentPlayingContentIndex < 0) {
                                        fragment.lastPlayingContentIndex = index
                                    }
                                    fragment.currentPlayingContentIndex = index
                                    isPlaying = true
                                } else {
                                    // A row that was marked playing but no longer matches is
                                    // recorded as the last playing index before its mark is
                                    // cleared.
                                    if (item.data?.isCurrentPlaying == true) {
                                        fragment.lastPlayingContentIndex = index
                                    }
                                    item.data?.isCurrentPlaying = false
                                    // Called for each non-matching item that is checked while the
                                    // queue index is in range and before a match is found, inside
                                    // the background scan.
                                    fragment.refreshPlayingState(true)
                                }
                            } else {
                                if (item.data?.isCurrentPlaying == true) {
                                    fragment.lastPlayingContentIndex = index
                                }
                                item.data?.isCurrentPlaying = false
                            }
                        }
                    }
                    CommonUtils.logDebugMessage("isCurrentPlaying", "DetailChartAdapter-checkAllContentDWOrNot-2-lastPlayingContentIndex-${fragment.lastPlayingContentIndex}-currentPlayingContentIndex-${fragment.currentPlayingContentIndex}")
                } catch (_: Exception) {
                }
                CommonUtils.logDebugMessage(
                    "isCurrentContentPlayingFromThis",
                    "isCurrentContentPlayingFromThis-3-$isPlaying"
                )
            }
            CommonUtils.logDebugMessage(
                "isCurrentContentPlayingFromThis",
                "isCurrentContentPlayingFromThis-4-$isPlaying"
            )
            return isPlaying
        }
    }

    private class PlayingStateRefresher(
        private val playingFlag: ContentPlayingState,
        private val fragment: PaytmInsiderDetailsFragment
    ) {
        fun refresh() {
            CommonUtils.logDebugMessage(
                "isCurrentContentPlayingFromThis",
                "isCurrentContentPlayingFromThis-6-${playingFlag.value}"
            )
            if (playingFlag.value) {
                if (fragment.activity != null) {
                    // Player state 1 refreshes with false, and states 2 and any other value
                    // refresh with true. Nothing is refreshed when the activity is gone or the
                    // flag is false.
                    if ((fragment.requireActivity() as MainActivity).getPlayerState() == 1) {
                        fragment.refreshPlayingState(false)
                    } else if ((fragment.requireActivity() as MainActivity).getPlayerState() == 2) {
                        fragment.refreshPlayingState(true)
                    } else {
                        fragment.refreshPlayingState(true)
                    }
                }
                CommonUtils.logDebugMessage(
                    "isCurrentContentPlayingFromThis",
                    "isCurrentContentPlayingFromThis-7-${playingFlag.value}"
                )
            }
        }
    }
}
