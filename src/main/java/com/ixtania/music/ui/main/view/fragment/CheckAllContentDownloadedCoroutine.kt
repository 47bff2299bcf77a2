/*
 * Marks which search result row holds the song now playing, then redraws the affected rows. run
 * checks that the fragment is attached and the list is non-empty. It then runs PlayingStateCheck
 * on the Default dispatcher, followed by ContentChangedNotifier on Main. PlayingStateCheck sets
 * isCurrentPlaying on each row's data and updates the fragment's lastPlayingContentIndex and
 * currentPlayingContentIndex. The notifier reads those two indexes to choose which rows to redraw.
 * The check reads the shared BaseActivity song list and index off the main thread.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckAllContentDownloadedCoroutine(
    private val fragment: SearchAllFragment,
    private val items: ArrayList<BodyRowsItemsItem>?
) {
    suspend fun run() {
        if (!fragment.isAdded || fragment.context == null) return
        var isPlayingContentFromThisPlaylist = false

        // A null or empty list marks nothing, and no rows are redrawn.
        if (items.isNullOrEmpty()) {
            return
        }

        isPlayingContentFromThisPlaylist = withContext(Dispatchers.Default) {
            PlayingStateCheck(fragment, items).check()
        }

        // Adapter notifications run on Main, and the flag computed in the background picks which
        // rows to refresh.
        withContext(Dispatchers.Main) {
            ContentChangedNotifier(isPlayingContentFromThisPlaylist, fragment).run()
        }
    }

    class PlayingStateCheck(
        private val fragment: SearchAllFragment,
        private val items: ArrayList<BodyRowsItemsItem>
    ) {
        /**
         * Returns true only when some row's data id equals the id at nowPlayingCurrentIndex,
         * converted to a string. Any exception in the outer block returns false.
         */
        fun check(): Boolean {
            try {
                if (!fragment.isAdded || fragment.context == null) return false
                var isPlayingContentFromThisPlaylist = false
                if (items.isNotEmpty()) {
                    // A failure while marking rows keeps what was found so far
                    try {
                        for ((index, item) in items.withIndex()) {
                            // Rows without data are skipped and keep their current flags.
                            val currentModelData = item.data ?: continue
                            // Only the first matching row is marked, and the size check keeps the
                            // index in bounds. Example: with five songs and index 2, if row 3's
                            // data id equals that song's id as text, row 3 is marked and later
                            // matches are cleared.
                            if (!isPlayingContentFromThisPlaylist &&
                                BaseActivity.songDataList?.isNotEmpty() == true &&
                                BaseActivity.songDataList!!.size > BaseActivity.nowPlayingCurrentIndex &&
                                BaseActivity.songDataList!![BaseActivity.nowPlayingCurrentIndex].id.toString() == currentModelData.id
                            ) {
                                currentModelData.isCurrentPlaying = true
                                isPlayingContentFromThisPlaylist = true
                                CommonUtils.logDebugMessage(
                                    "isCurrentPlaying",
                                    "DetailChartAdapter-checkAllContentDWOrNot-1-lastPlayingContentIndex-${fragment.lastPlayingContentIndex}-currentPlayingContentIndex-${fragment.currentPlayingContentIndex}-index-$index"
                                )
                                // A negative currentPlayingContentIndex means there was no earlier
                                // match. In that case last is set to this row too, so both
                                // notifications redraw the same row.
                                if (fragment.currentPlayingContentIndex < 0) {
                                    fragment.lastPlayingContentIndex = index
                                }
                                fragment.currentPlayingContentIndex = index
                            } else {
                                // A row that was marked before but no longer matches becomes the
                                // last-played row, so redrawing it clears its mark. If several
                                // such rows exist, the highest index is kept.
                                if (currentModelData.isCurrentPlaying) {
                                    fragment.lastPlayingContentIndex = index
                                }
                                currentModelData.isCurrentPlaying = false
                            }
                        }
                        CommonUtils.logDebugMessage(
                            "isCurrentPlaying",
                            "DetailChartAdapter-checkAllContentDWOrNot-2-lastPlayingContentIndex-${fragment.lastPlayingContentIndex}-currentPlayingContentIndex-${fragment.currentPlayingContentIndex}"
                        )
                    } catch (e: Exception) {
                    }
                    CommonUtils.logDebugMessage(
                        "isCurrentContentPlayingFromThis",
                        "isCurrentContentPlayingFromThis-3-$isPlayingContentFromThisPlaylist"
                    )
                }
                CommonUtils.logDebugMessage(
                    "isCurrentContentPlayingFromThis",
                    "isCurrentContentPlayingFromThis-4-$isPlayingContentFromThisPlaylist"
                )
                return isPlayingContentFromThisPlaylist
            } catch (e: Exception) {
                return false
            }
        }
    }

    class ContentChangedNotifier(
        private val isPlayingContentFromThisPlaylist: Boolean,
        private val fragment: SearchAllFragment
    ) {
        fun run() {
            // When no row matched, only the row last marked as playing is redrawn.
            if (isPlayingContentFromThisPlaylist) {
                // Redraws both the previous row and the current row, and the two indexes may be
                // the same.
                val adapter = fragment.searchAllAdapter
                adapter?.let {
                    it.notifyItemChanged(fragment.lastPlayingContentIndex)
                    it.notifyItemChanged(fragment.currentPlayingContentIndex)
                }
            } else if (fragment.lastPlayingContentIndex >= 0) {
                fragment.searchAllAdapter?.notifyItemChanged(fragment.lastPlayingContentIndex)
            }
        }
    }
}
