/*
 * Looks up a track's download entry by id through the view model's repository and, if one is
 * found, passes it to the view's getRecentList. A RuntimeException is printed and logged under the
 * view model's tag instead of reaching the caller.
 */
package config

import com.ixtania.music.utils.CommonUtils
import player.model.Track

class FetchTrackMetadata(private val trackId: Long, private val viewModel: NowPlayingViewModel) {

    suspend fun fetch() {
        try {
            var track: Track?
            CommonUtils.logDebugMessage("SwipablePlayerFragment", "NowPlayingViewModel-fetchTrackMetadata()-trackId-" + trackId)
                    viewModel.view.getContext()
                    track = viewModel.trackRepository.getDownloadEntry(trackId)
                    CommonUtils.logDebugMessage("SwipablePlayerFragment", "NowPlayingViewModel-fetchTrackMetadata()-track-" + track)
                    // A null entry ends the call without touching the view.
                    if (track != null) {
                        CommonUtils.logDebugMessage("SwipablePlayerFragment", "NowPlayingViewModel-fetchTrackMetadata()-track.id-" + track.id)
                        viewModel.view.getRecentList(track)
                    }
        } catch (e: RuntimeException) {
            e.printStackTrace()
            CommonUtils.logDebugMessage(viewModel.tag, "Exception: " + e.message)
        }
    }
}
