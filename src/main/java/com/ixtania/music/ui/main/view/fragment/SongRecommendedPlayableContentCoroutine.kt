/*
 * Turns loaded recommended content into playback. It resets the fragment's trackList to an empty
 * list and updates the song rows. It then builds a queue from trackList, stores it in
 * BaseActivity.PlaybackQueueHolder and starts PlayerHelper with the fragment's tracksViewModel.
 * Null data does nothing, and the wrapper class runs the same function with the data and fragment
 * it captured.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import player.model.Track
import playback.PlayerController.PlayerHelper

suspend fun loadRecommendedPlayableContent(data:PlayableContentModel?,fragment: SongDetailFragment) {
    val songFragment = fragment
    data?.apply {
        CommonUtils.logDebugMessage(
            "PlayableItem",
            this.data?.head?.headData?.id.toString()
        )
        val list = ArrayList<Track>()
        // trackList is replaced before the rows are updated, so the queue built below holds only
        // what is in the list after those updates.
        songFragment.trackList = list
        val tag = songFragment.TAG
        CommonUtils.logDebugMessage(
            tag,
            "setPlayableContentListData playerType: " + songFragment.rowsItem?.items?.get(SongDetailFragment.currentRowIndex)?.data?.type
        )
        // The !! throws if rowsItem has no items list.
        val itemsSize = songFragment.rowsItem.items!!.size
        for (index in 0 until itemsSize) {
            // The row matching the loaded content gets it; rows after the current one are updated without content
            if (this.data?.head?.headData?.id == songFragment.rowsItem.items?.get(index)?.data?.id) {
                // Example: currentRowIndex 1, four rows, content matching row 3. Row 1 is updated
                // with the content and row 2 with null. Rows 0 and 3 get no null update.
                songFragment.updateRow(this, songFragment.rowsItem, SongDetailFragment.currentRowIndex)
            } else if (index > SongDetailFragment.currentRowIndex) {
                songFragment.updateRow(null, songFragment.rowsItem, index)
            }
        }

        CommonUtils.logDebugMessage(
            tag,
            "onClick btn_next_play_mini size 2: " + songFragment.trackList?.size
        )

        val builder = songFragment.buildTrackQueue(songFragment.trackList)
        // The cast is checked at runtime only as ArrayList, not for its element type.
        @Suppress("UNCHECKED_CAST")
        BaseActivity.PlaybackQueueHolder.setQueue(builder.tracks as ArrayList<Track>)
        CommonUtils.logDebugMessage(
            tag,
            "onClick btn_next_play_mini size 6: " + songFragment.trackList?.size
        )
        PlayerHelper.play(
            songFragment.tracksViewModel
        )
    }
}

/** The same step as a coroutine body, under the name ResultObserver kind 6 launches it by. */
class SongRecommendedPlayableContentCoroutine(
    private val data: PlayableContentModel?,
    private val fragment: SongDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadRecommendedPlayableContent(data, fragment)
}
