/*
 * Rebuilds the playback queue for CategoryDetailFragment once a PlayableContentModel arrives, then
 * starts playing it. It assigns the fragment a new empty trackList. Based on the type of the item
 * at selectedPosition, it then calls addRowTrack over rowsItem or addMoodRadioTrack over
 * moodRadioList. Finally it publishes trackList as the queue and plays its first entry. All the
 * state it reads and changes lives on the fragment.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils
import player.model.Track

class CategoryPlayableContentFunction(
    private val categoryFragment: CategoryDetailFragment,
    private val playableContentModel: PlayableContentModel?,
) {
    fun invokeSuspend() {
        if (!categoryFragment.isAdded || categoryFragment.context == null) {
            return
        }
        // A null model leaves the queue and playback untouched.
        if (playableContentModel != null) {
            CommonUtils.logDebugMessage("PlayableItem", "" + playableContentModel.data?.head?.headData?.id)
            val temp_tracks: ArrayList<Track> = ArrayList()
            categoryFragment.trackList = temp_tracks
            // Types 33, 35 and 36 take the mood radio branch and any other type takes the row
            // branch; a null type on the selected item throws through !!.
            if (!categoryFragment.rowsItem?.items?.get(categoryFragment.selectedPosition)?.data?.type!!.equals(
                    "33",
                    ignoreCase = true
                ) &&
                !categoryFragment.rowsItem?.items?.get(categoryFragment.selectedPosition)?.data?.type!!.equals(
                    "35",
                    ignoreCase = true
                ) &&
                !categoryFragment.rowsItem?.items?.get(categoryFragment.selectedPosition)?.data?.type!!.equals(
                    "36",
                    ignoreCase = true
                )
            ) {
                // Adds the loaded content wherever an item's id matches it, and a null-content
                // track for each later item. With selectedPosition 2 and five items matching at 2,
                // items 2, 3 and 4 are added while 0 and 1 are skipped.
                for (z in 0 until categoryFragment.rowsItem!!.items!!.size) {
                    if (playableContentModel.data?.head?.headData?.id == categoryFragment.rowsItem?.items?.get(
                            z
                        )?.data?.id
                    ) {
                        categoryFragment.addRowTrack(
                            playableContentModel,
                            categoryFragment.rowsItem,
                            categoryFragment.selectedPosition
                        )
                    } else if (z > categoryFragment.selectedPosition) {
                        categoryFragment.addRowTrack(null, categoryFragment.rowsItem, z)
                    }
                }
            } else {
                // Applies the same rule over moodRadioList, which must be non-null; each call
                // passes the entry's own mood radio item but always selectedPosition rather than
                // y.
                for (y in categoryFragment.moodRadioList?.indices!!) {
                    if (playableContentModel.data?.head?.headData?.id == categoryFragment.moodRadioList?.get(y)?.data?.id) {
                        categoryFragment.addMoodRadioTrack(
                            playableContentModel,
                            categoryFragment.moodRadioList?.get(y),
                            categoryFragment.selectedPosition,
                            categoryFragment.rowsItem
                        )
                    } else if (y > categoryFragment.selectedPosition) {
                        categoryFragment.addMoodRadioTrack(
                            null,
                            categoryFragment.moodRadioList?.get(y),
                            categoryFragment.selectedPosition,
                            categoryFragment.rowsItem
                        )
                    }
                }
            }
            BaseActivity.PlaybackQueueHolder.setPlaybackQueue(categoryFragment.trackList)
            // Playback starts at index 0 of the newly published queue.
            categoryFragment.tracksViewModel.playTrackAtIndex(0)
        }
    }
}
