package playback

import com.ixtania.music.ui.base.BaseActivity
import config.TracksViewModel

/** Starts the player on the queue a page set in [BaseActivity.PlaybackQueueHolder]. */
class PlayerController {
    object PlayerHelper {
        /** Plays the queue from its first track through the page's [tracksViewModel]. */
        @JvmStatic
        fun play(tracksViewModel: TracksViewModel) {
            tracksViewModel.queue.clear()
            tracksViewModel.queue.addAll(BaseActivity.trackList)
            tracksViewModel.prepareTrackPlayback(0, 0, false)
        }
    }
}
