/*
 * Builds the play queue for the Videos tab from a fetched playable-content model.
 * PlayableContentSetupCoroutine is a suspend block that only forwards its model to
 * setPlayableContentListData. That function resets playableList and fills it from either
 * moodRadioList or rowsItem, depending on the type of the selected row item. It then converts the
 * list with buildTrackQueue, hands the tracks to BaseActivity and prepares playback. The
 * fragment's rowsItem, selectedIndex and moodRadioList must be set before it runs.
 */
package com.ixtania.music.ui.main.view.fragment

import player.model.Track
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

/** The autoplay's queue step as the Videos tab launches it (VideoTabPlayableContentCoroutine): [setPlayableContentListData]. */
class PlayableContentSetupCoroutine(
    private val model: com.ixtania.music.data.model.PlayableContentModel,
    private val fragment: VideoTabFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.setPlayableContentListData(model)
}

/**
 * A null model leaves the current queue and playableList untouched.
 */
internal fun VideoTabFragment.setPlayableContentListData(playableContentModel: com.ixtania.music.data.model.PlayableContentModel?) {
    if (playableContentModel != null) {
        CommonUtils.logDebugMessage(
            "PlayableItem",
            playableContentModel.data?.head?.headData?.id.toString()
        )

        playableList = ArrayList()
        // Each !! throws if rowsItem, its items, the item at selectedIndex, its data or its type
        // is null.
        if (rowsItem?.items?.get(selectedIndex)?.data?.type!!.equals(
                "33",
                ignoreCase = true
            ) || rowsItem?.items?.get(selectedIndex)?.data?.type!!.equals(
                "35",
                ignoreCase = true
            ) || rowsItem?.items?.get(selectedIndex)?.data?.type!!.equals("36", ignoreCase = true)
        ) {
            // Matching is by id. The match gets the full model, and other entries are added
            // without it only when they come after selectedIndex. For example, with selectedIndex
            // 2 and five entries matching at 2, entry 2 gets the model, entries 3 and 4 get null,
            // and entries 0 and 1 are skipped.
            for (index in moodRadioList?.indices!!) {
                if (playableContentModel.data?.head?.headData?.id == moodRadioList?.get(index)?.data?.id) {
                    addMoodRadioItem(
                            playableContentModel,
                            moodRadioList?.get(index),
                            selectedIndex,
                            rowsItem
                        )
                } else {
                    if (index > selectedIndex) {
                        addMoodRadioItem(
                                null,
                                moodRadioList?.get(index),
                                selectedIndex,
                                rowsItem
                            )
                    }
                }
            }

            val queue = buildTrackQueue(playableList)
            // queue.tracks must be an ArrayList<Track> at runtime, or this cast throws
            // ClassCastException.
            BaseActivity.setTrackListData(queue.tracks as ArrayList<Track>)
            tracksViewModel.prepareTrackPlayback(0)
        } else {
            for (index in rowsItem!!.items!!.indices) {
                if (playableContentModel.data?.head?.headData?.id == rowsItem!!.items?.get(index)?.data?.id) {
                    addPlayableItem(playableContentModel, rowsItem!!, selectedIndex)
                } else {
                    if (index > selectedIndex) {
                        // Unlike the mood-radio branch, which always passes selectedIndex, this
                        // branch passes the entry's own index for the non-matching entries.
                        addPlayableItem(null, rowsItem!!, index)
                    }
                }
            }
            val queue = buildTrackQueue(playableList)
            BaseActivity.setTrackListData(queue.tracks as ArrayList<Track>)
            tracksViewModel.prepareTrackPlayback(0)
        }
    }
}
