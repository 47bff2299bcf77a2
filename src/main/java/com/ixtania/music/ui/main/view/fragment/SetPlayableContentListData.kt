/*
 * Starts playback for a chosen piece of content inside a MusicChildFragment by rebuilding that
 * fragment's track list, publishing it as the shared playback queue and then asking its
 * tracksViewModel to play. The branch is picked by the type string of the currently selected row
 * item. Every branch follows the same order: update the fragment's items, then set the queue in
 * BaseActivity.PlaybackQueueHolder, then play from the first queue entry. Playback resumes from a
 * saved offset when the app's continueWhereLeft list holds an entry with the same id as the
 * content. All state read and written (playableTracks, hasPlayed, rowsItem, selectedIndex,
 * moodRadioList) lives on the fragment.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.PlayableContentModel
import player.model.Track
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils
import java.util.concurrent.TimeUnit

class SetPlayableContentListData(
    private val playableContentModel: PlayableContentModel?,
    private val musicChildFragment: MusicChildFragment
) {
    fun setPlayableContentListData() {
        // A null model makes the whole call a no-op: no list is reset and nothing plays.
        playableContentModel?.let { content ->
            musicChildFragment.apply {
                // If even logging or resetting playableTracks throws, the method returns without
                // logging and before any queue or playback change.
                try {
                    CommonUtils.logDebugMessage(
                        "PlayableItem",
                        "" + content.data?.head?.headData?.id
                    )
                    // The track list is replaced with an empty list before any update call, so the
                    // queue built below starts from nothing on each run.
                    playableTracks = arrayListOf()
                } catch (e: Exception) {
                    return
                }
                try {
                    // hasPlayed is cleared first so a value left over from an earlier run cannot
                    // suppress the fallback play(0) calls below.
                    hasPlayed = false
                    // A missing row, item or type returns silently here; get(selectedIndex) with
                    // an out-of-range index throws instead and is logged by the catch at the end.
                    val typeStringValue = rowsItem?.items?.get(selectedIndex)?.data?.type ?: return
                    when {
                        // Matching ignores case; types "33", "35" and "36" take the mood list
                        // path.
                        typeStringValue.equals("33", true) || typeStringValue.equals("35", true) || typeStringValue.equals("36", true) -> {
                            // A null mood list ends the method here, so nothing is queued or
                            // played.
                            for (i in moodRadioList?.indices ?: return) {
                                // For example, with selectedIndex 2, five moods and a match at
                                // index 2, index 2 is updated with the content, 3 and 4 with null,
                                // and the non-matching 0 and 1 are skipped.
                                if (content.data?.head?.headData?.id == moodRadioList?.get(i)?.data?.id) {
                                    updateMoodItem(content, moodRadioList?.get(i), selectedIndex, rowsItem)
                                } else if (i > selectedIndex) {
                                    updateMoodItem(null, moodRadioList?.get(i), selectedIndex, rowsItem)
                                }
                            }
                            // The queue is taken from playableTracks after the updates above, and
                            // the cast assumes toTrackQueue returns an ArrayList of Track.
                            BaseActivity.PlaybackQueueHolder.setQueue(
                                musicChildFragment.toTrackQueue(
                                    playableTracks
                                ).tracks as ArrayList<Track>
                            )
                            // Resume from the saved position when this content was left part-way
                            val downloadItemList = IxtaniaMusicApp.getInstance()!!.continueWhereLeft
                            // A null or empty resume list goes straight to play(0) at the start of
                            // the queue.
                            if (downloadItemList != null && downloadItemList.isNotEmpty()) {
                                for (itemTD in downloadItemList) {
                                    // Ids are compared with ==, so a null id on both sides also
                                    // counts as a match.
                                    if (itemTD?.data?.id == content.data?.head?.headData?.id
                                    ) {
                                        val currentPlayDuration =
                                            itemTD?.data?.durationPlay
                                        // Only a positive saved duration is used as a start
                                        // offset; zero or missing falls back to play(0).
                                        if (currentPlayDuration != null && itemTD?.data?.durationPlay?.toLong()!! > 0L) {
                                            // The saved duration is in seconds, so 95 becomes a
                                            // 95000 ms start position.
                                            tracksViewModel.play(
                                                0,
                                                TimeUnit.SECONDS.toMillis(currentPlayDuration.toLong())
                                            )
                                        } else {
                                            tracksViewModel.play(0)
                                        }
                                        // Marking the play here stops the fallback after the loop
                                        // from starting playback again.
                                        hasPlayed = true
                                    }
                                }
                                if (!hasPlayed) {
                                    tracksViewModel.play(0)
                                }
                            } else {
                                tracksViewModel.play(0)
                            }
                        }

                        // Types "77777" and "34" update only the selected item instead of walking
                        // a list.
                        typeStringValue.equals("77777", true) || typeStringValue.equals("34", true) -> {
                            // Here the update call receives the selected index directly, with no
                            // id comparison against other rows.
                            updateMusicItem(
                                content,
                                rowsItem,
                                selectedIndex
                            )
                            CommonUtils.logDebugMessage(
                                TAG,
                                "onClick btn_next_play_mini size 2: ${playableTracks?.size}"
                            )
                            BaseActivity.PlaybackQueueHolder.setQueue(
                                musicChildFragment.toTrackQueue(
                                    playableTracks
                                ).tracks as ArrayList<Track>
                            )
                            val downloadItemList = IxtaniaMusicApp.getInstance()!!.continueWhereLeft
                            if (downloadItemList != null && downloadItemList.isNotEmpty()) {
                                for (itemTD in downloadItemList) {
                                    // Unlike the other branches, ids here are compared ignoring
                                    // case, and a null item id only matches a null content id.
                                    if (itemTD?.data?.id.equals(
                                            content.data?.head?.headData?.id,
                                            true
                                        )
                                    ) {
                                        val currentPlayDuration =
                                            itemTD?.data?.durationPlay
                                        if (currentPlayDuration != null && itemTD?.data?.durationPlay?.toLong()!! > 0L) {
                                            CommonUtils.logDebugMessage(
                                                TAG,
                                                "onClick btn_next_play_mini size 3: ${playableTracks?.size}"
                                            )
                                            tracksViewModel.play(
                                                0,
                                                TimeUnit.SECONDS.toMillis(
                                                    currentPlayDuration.toLong()
                                                )
                                            )
                                        } else {
                                            CommonUtils.logDebugMessage(
                                                TAG,
                                                "onClick btn_next_play_mini size 4: ${playableTracks?.size}"
                                            )
                                            tracksViewModel.play(0)
                                        }
                                        hasPlayed = true
                                    }
                                }
                                // Reached when the resume list had entries but none matched this
                                // content.
                                if (!hasPlayed) {
                                    CommonUtils.logDebugMessage(
                                        TAG,
                                        "onClick btn_next_play_mini size 5: ${playableTracks?.size}"
                                    )
                                    tracksViewModel.play(0)
                                }
                            } else {
                                CommonUtils.logDebugMessage(
                                    TAG,
                                    "onClick btn_next_play_mini size 6: ${playableTracks?.size}"
                                )
                                tracksViewModel.play(0)
                            }
                        }

                        else -> {
                            // Any other type walks the row's own items; a null item list returns
                            // before queueing.
                            val rowItems = rowsItem?.items ?: return
                            for (i in 0 until rowItems.size) {
                                // On a match the selected index is passed, not i, while later
                                // non-matching rows are passed their own index with null content.
                                if (content.data?.head?.headData?.id == rowsItem?.items?.get(i)?.data?.id) {
                                    updateMusicItem(
                                        content,
                                        rowsItem,
                                        selectedIndex
                                    )
                                } else if (i > selectedIndex) {
                                    updateMusicItem(
                                        null,
                                        rowsItem,
                                        i
                                    )
                                }
                            }
                            // Same queue and resume sequence as the mood branch, run after the row
                            // walk.
                            BaseActivity.PlaybackQueueHolder.setQueue(
                                musicChildFragment.toTrackQueue(
                                    playableTracks
                                ).tracks as ArrayList<Track>
                            )
                            // A null app instance throws on !! here, which the outer catch logs.
                            val downloadItemList = IxtaniaMusicApp.getInstance()!!.continueWhereLeft
                            if (downloadItemList != null && downloadItemList.isNotEmpty()) {
                                for (itemTD in downloadItemList) {
                                    if (itemTD?.data?.id == content.data?.head?.headData?.id
                                    ) {
                                        val currentPlayDuration =
                                            itemTD?.data?.durationPlay
                                        // Any saved duration of zero or less plays from the start
                                        // of the first queued track.
                                        if (currentPlayDuration != null && itemTD?.data?.durationPlay?.toLong()!! > 0L) {
                                            tracksViewModel.play(
                                                0,
                                                TimeUnit.SECONDS.toMillis(currentPlayDuration.toLong())
                                            )
                                        } else {
                                            tracksViewModel.play(0)
                                        }
                                        hasPlayed = true
                                    }
                                }
                                if (!hasPlayed) {
                                    tracksViewModel.play(0)
                                }
                            } else {
                                tracksViewModel.play(0)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure in queueing or playback, including casts, indexing or the !!
                    // checks, is logged with the exception and ends the call, which may leave a
                    // queue already set but not played.
                    CommonUtils.logDebugMessage(TAG, "setPlayableContentListData failed to queue or play tracks: $e")
                    return
                }
            }
        }
    }
}
