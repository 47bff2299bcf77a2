/*
 * Starts playback of the TracksViewModel's queue at index from startPosition. Before that, it logs
 * the index and, when savePreference is set, calls putInt(1, 1) on SharedPrefHelper.
 */
package config

import com.ixtania.music.utils.CommonUtils
import app.data.preference.SharedPrefHelper

class TrackPlaybackCoroutine(
    private val index: Int,
    private val savePreference: Boolean,
    private val tracksViewModel: TracksViewModel,
    private val startPosition: Long
) {

    fun run() {
        CommonUtils.logDebugMessage(ClassNames.className, "Track selected for playback $index")
        CommonUtils.logDebugMessage("printSelectedTrack", " $index")

        if (savePreference) {
            (SharedPrefHelper.getInstance() as SharedPrefHelper).putInt(1, 1)
        }
        tracksViewModel.view.startTrackPlayback(index, tracksViewModel.queue, startPosition)
    }
}
