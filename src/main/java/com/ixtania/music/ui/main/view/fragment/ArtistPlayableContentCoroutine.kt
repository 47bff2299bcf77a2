/*
 * Rebuilds the artist fragment's track list from its rowItems around a played item, hands it to
 * BaseActivity.PlaybackQueueHolder, then starts track 0 through playerListener. It returns without
 * changes when the fragment is detached, has no context, the model is null, or
 * CommonUtils.checkFeatureEnabledDefault returns true for the item's explicit flag.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils

class ArtistPlayableContentCoroutine(private val artistFragment: ArtistDetailsFragment, private val playableModel: PlayableContentModel?) {

    operator fun invoke() {
        if (!artistFragment.isAdded || artistFragment.context == null) {
            return
        }
        playableModel?.let { content ->
            if (CommonUtils.checkFeatureEnabledDefault(
                    artistFragment.requireContext(),
                    content.data.head.headData.misc.explicit
                )
            ) {
                return
            }

            CommonUtils.logDebugMessage("PlayableItem", content.data?.head?.headData?.id.toString())
            artistFragment.trackList = ArrayList()
            // rowItems must be non-null here or the !! throws. An empty list gives an empty range,
            // so the loop is skipped, but an empty queue is still set and started.
            val range: IntRange = artistFragment.rowItems?.indices!!
            val start = range.first
            val endInclusive = range.last
            if (start <= endInclusive) {
                var i = start
                while (true) {
                    // A row whose id matches the played item is added at currentPosition, not at
                    // i. Other rows are added only when they come after currentPosition. Example:
                    // with five rows, currentPosition 2 and the match at 2, rows 2, 3 and 4 are
                    // queued.
                    if (content.data?.head?.headData?.id == artistFragment.rowItems?.get(i)?.data?.id) {
                        artistFragment.addTracks(
                            content,
                            artistFragment.rowItems,
                            artistFragment.currentPosition
                        )
                    } else if (i > artistFragment.currentPosition) {
                        artistFragment.addTracks(
                            null,
                            artistFragment.rowItems,
                            i
                        )
                    }
                    if (i == endInclusive) {
                        break
                    }
                    i++
                }
            }

            BaseActivity.PlaybackQueueHolder.setTrackList(artistFragment.trackList)
            if (artistFragment.playerListener != null) {
                artistFragment.playerListener?.startTrack(0)
            }
        }
    }
}
