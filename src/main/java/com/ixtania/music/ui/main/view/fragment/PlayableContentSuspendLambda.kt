/*
 * Builds a play queue from a loaded playable-content result for the row item the fragment has
 * selected, then starts playback at queue position 0. The selected item's type code chooses the
 * path: two codes add only the selected item, the three radio codes walk the fragment's
 * moodRadioList, and all other codes walk the row's items. Each path resets and fills the
 * fragment's playableList, passes the tracks built from it to BaseActivity.replaceQueue, then
 * checks the app's continueWhereLeft entries to resume from a saved position. The fragment's found
 * flag is shared between the resume loop and the fallback that plays from the start.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import queue.TrackQueueItem
import app.state.Resource
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * All state lives on the fragment and is read when invoke runs, so rowsItem, currentIndex and
 * moodRadioList reflect the fragment at that moment; only the result is fixed at construction.
 */
class PlayableContentSuspendLambda(
    private val fragment: DiscoverTabFragment,
    private val result: Resource<PlayableContentModel?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Throws if the result or its data is null, before any fragment state is touched.
        val playableItemData: PlayableContentModel = result?.data!!
        // Without items, or with currentIndex at or past the end of the items, nothing is queued
        // or played.
        if (fragment.rowsItem?.items != null && fragment.currentIndex < fragment.rowsItem
                ?.items!!.size
        ) {
            CommonUtils.logDebugMessage(
                "PlayableItem",
                playableItemData.data?.head?.headData?.id.toString()
            )
            // A fresh list is needed because the add calls below append to playableList, and
            // entries from an earlier invocation would otherwise end up in the new queue.
            fragment.playableList = ArrayList<TrackQueueItem>()
            // Reset so that a true value left by an earlier run cannot suppress the
            // play-from-start fallback after the resume loop.
            fragment.found = false
            CommonUtils.logDebugMessage(
                fragment.TAG,
                "setPlayableContentListData playerType: " + fragment.rowsItem?.items?.get(
                    fragment.currentIndex
                )?.data?.type
            )
            // The selected item's type must not be null; a null type throws here. Codes 33, 35 and
            // 36 go to the moodRadioList path in the final else.
            if (!fragment.rowsItem?.items?.get(
                    fragment.currentIndex
                )?.data?.type!!.equals("33", ignoreCase = true) && !fragment.rowsItem?.items
                    ?.get(
                        fragment.currentIndex
                    )?.data?.type!!.equals("35", ignoreCase = true) && !fragment.rowsItem?.items
                    ?.get(
                        fragment.currentIndex
                    )?.data?.type!!.equals("36", ignoreCase = true)
            ) {
                // For codes 77777 and 34, only the selected item is queued, together with the
                // loaded data.
                if (fragment.rowsItem?.items?.get(fragment.currentIndex)?.data?.type!!.equals(
                        "77777",
                        ignoreCase = true
                    ) || fragment.rowsItem?.items?.get(
                        fragment.currentIndex
                    )?.data?.type!!.equals("34", ignoreCase = true)
                ) {
                    fragment.addToPlayableList(
                        playableItemData,
                        fragment.rowsItem,
                        fragment.currentIndex
                    )
                    CommonUtils.logDebugMessage(
                        fragment.TAG,
                        "onClick btn_next_play_mini size 2: " + fragment.playableList?.size
                    )
                    // Replaces the whole player queue. The cast expects createTrackQueue to return
                    // its tracks as an ArrayList.
                    BaseActivity.replaceQueue(
                        fragment.createTrackQueue(
                            fragment.playableList
                        ).tracks as ArrayList<TrackQueueItem>
                    )
                    // A null or empty continueWhereLeft skips the resume search and plays from the
                    // start.
                    if (IxtaniaMusicApp.instance!!.continueWhereLeft != null && IxtaniaMusicApp.instance!!
                            .continueWhereLeft?.size!! > 0
                    ) {
                        // forEach does not stop at the first match, so if several entries share
                        // the id, playAt runs once for each of them.
                        IxtaniaMusicApp.instance!!.continueWhereLeft?.forEach { data ->
                            if (data?.data?.id.equals(
                                    playableItemData.data?.head?.headData?.id,
                                    ignoreCase = true
                                )
                            ) {
                                // A saved durationPlay is in seconds and is converted to
                                // milliseconds; for example, 90 becomes playAt(0, 90000). Zero or
                                // a negative value plays from the start.
                                if (data?.data?.durationPlay != null && data?.data?.durationPlay
                                        ?.toLong()!! > 0
                                ) {
                                    CommonUtils.logDebugMessage(
                                        fragment.TAG,
                                        "onClick btn_next_play_mini size 3: " + fragment.playableList?.size
                                    )
                                    fragment.tracksViewModel.playAt(
                                        0,
                                        TimeUnit.SECONDS.toMillis(
                                            data?.data?.durationPlay?.toLong()!!
                                        )
                                    )
                                } else {
                                    CommonUtils.logDebugMessage(
                                        fragment.TAG,
                                        "onClick btn_next_play_mini size 4: " + fragment.playableList?.size
                                    )
                                    fragment.tracksViewModel.playAt(0)
                                }
                                // Marks that playAt has already run, so the fallback below does
                                // not restart playback.
                                fragment.found = true
                            }
                        }
                        // No continueWhereLeft entry matched the loaded id, so playback begins at
                        // the start of the first queued track.
                        if (!fragment.found) {
                            CommonUtils.logDebugMessage(
                                fragment.TAG,
                                "onClick btn_next_play_mini size 5: " + fragment.playableList?.size
                            )
                            fragment.tracksViewModel.playAt(0)
                        }
                    } else {
                        CommonUtils.logDebugMessage(
                            fragment.TAG,
                            "onClick btn_next_play_mini size 6: " + fragment.playableList?.size
                        )
                        fragment.tracksViewModel.playAt(0)
                    }
                } else {
                    // Items before currentIndex are skipped unless their id matches the loaded id.
                    // For example, with five items, currentIndex 2 and a match at item 2, the list
                    // receives item 2 with the loaded data, then items 3 and 4 without data, in
                    // loop order.
                    for (i in fragment.rowsItem?.items!!.indices) {
                        if (playableItemData.data?.head?.headData?.id
                            == fragment.rowsItem?.items?.get(i)?.data?.id
                        ) {
                            // currentIndex is passed instead of i, so a matching item is always
                            // added as the selected row item.
                            fragment.addToPlayableList(
                                playableItemData,
                                fragment.rowsItem,
                                fragment.currentIndex
                            )
                        } else if (i > fragment.currentIndex) {
                            fragment.addToPlayableList(null, fragment.rowsItem, i)
                        }
                    }
                    CommonUtils.logDebugMessage(
                        fragment.TAG,
                        "onClick btn_next_play_mini size 2: " + fragment.playableList?.size
                    )
                    BaseActivity.replaceQueue(
                        fragment.createTrackQueue(
                            fragment.playableList
                        ).tracks as ArrayList<TrackQueueItem>
                    )
                    // Same resume rules as the single-item path. The queue may hold several tracks
                    // here, but playback still starts at queue position 0.
                    if (IxtaniaMusicApp.instance!!.continueWhereLeft != null && IxtaniaMusicApp.instance!!
                            .continueWhereLeft?.size!! > 0
                    ) {
                        IxtaniaMusicApp.instance!!.continueWhereLeft?.forEach { data ->
                            if (data?.data?.id.equals(
                                    playableItemData.data?.head?.headData?.id,
                                    ignoreCase = true
                                )
                            ) {
                                if (data?.data?.durationPlay != null && data?.data?.durationPlay
                                        ?.toLong()!! > 0
                                ) {
                                    CommonUtils.logDebugMessage(
                                        fragment.TAG,
                                        "onClick btn_next_play_mini size 3: " + fragment.playableList?.size
                                    )
                                    fragment.tracksViewModel.playAt(
                                        0,
                                        TimeUnit.SECONDS.toMillis(
                                            data?.data?.durationPlay?.toLong()!!
                                        )
                                    )
                                } else {
                                    CommonUtils.logDebugMessage(
                                        fragment.TAG,
                                        "onClick btn_next_play_mini size 4: " + fragment.playableList?.size
                                    )
                                    fragment.tracksViewModel.playAt(0)
                                }
                                fragment.found = true
                            }
                        }
                        if (!fragment.found) {
                            CommonUtils.logDebugMessage(
                                fragment.TAG,
                                "onClick btn_next_play_mini size 5: " + fragment.playableList?.size
                            )
                            fragment.tracksViewModel.playAt(0)
                        }
                    } else {
                        CommonUtils.logDebugMessage(
                            fragment.TAG,
                            "onClick btn_next_play_mini size 6: " + fragment.playableList?.size
                        )
                        fragment.tracksViewModel.playAt(0)
                    }
                }
            } else {
                // For each moodRadioList entry whose id matches the loaded head id, that entry is
                // added with the loaded data. Other entries after currentIndex are added without
                // data, so each entry is added at most once.
                for (i in fragment.moodRadioList?.indices!!) {
                    if (playableItemData.data?.head?.headData?.id
                        == fragment.moodRadioList?.get(i)?.data?.id
                    ) {
                        // Every call passes currentIndex and rowsItem. Only the moodRadioList
                        // entry and whether loaded data is attached differ between calls.
                        fragment.addMoodRadioItem(
                            playableItemData,
                            fragment.moodRadioList?.get(i),
                            fragment.currentIndex,
                            fragment.rowsItem
                        )
                    } else if (i > fragment.currentIndex) {
                        fragment.addMoodRadioItem(
                            null,
                            fragment.moodRadioList?.get(i),
                            fragment.currentIndex,
                            fragment.rowsItem
                        )
                    }
                }
                CommonUtils.logDebugMessage(
                    fragment.TAG,
                    "onClick btn_next_play_mini size 2: " + fragment.playableList?.size
                )
                // Unlike the other two paths, this path writes no debug log before or after
                // replacing the queue.
                BaseActivity.replaceQueue(
                    fragment.createTrackQueue(
                        fragment.playableList
                    ).tracks as ArrayList<TrackQueueItem>
                )
                if (IxtaniaMusicApp.instance!!.continueWhereLeft != null && IxtaniaMusicApp.instance!!
                        .continueWhereLeft?.size!! > 0
                ) {
                    IxtaniaMusicApp.instance!!.continueWhereLeft?.forEach { data ->
                        if (data?.data?.id == playableItemData.data?.head?.headData?.id) {
                            // Same seconds-to-milliseconds resume as above: a positive saved value
                            // seeks, and anything else starts from zero.
                            if (data?.data?.durationPlay != null
                                && data?.data?.durationPlay
                                    ?.toLong()!! > 0
                            ) {
                                fragment.tracksViewModel.playAt(
                                    0,
                                    TimeUnit.SECONDS.toMillis(
                                        data?.data?.durationPlay?.toLong()!!
                                    )
                                )
                            } else {
                                fragment.tracksViewModel.playAt(0)
                            }
                            fragment.found = true
                        }
                    }
                    // Runs only if no continueWhereLeft entry had the loaded id.
                    if (!fragment.found) {
                        fragment.tracksViewModel.playAt(0)
                    }
                } else {
                    // Runs when continueWhereLeft is null or empty.
                    fragment.tracksViewModel.playAt(0)
                }
            }
        }
    }
}
