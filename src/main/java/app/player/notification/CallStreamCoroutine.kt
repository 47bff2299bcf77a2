/*
 * Switches to the main dispatcher, logs the position, track title and last play duration, then
 * asks the service's attached activity to send a stream update for that track.
 */
package app.player.notification

import com.ixtania.music.player.audioplayer.services.AudioPlayerService
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import player.model.Track

suspend fun callStream(
    position: Int,
    track: Track,
    mainService: AudioPlayerService,
) {
    withContext(Dispatchers.Main) {
        CommonUtils.logDebugMessage(
            "callUserStreamUpdate1",
            "callUserStreamUpdate-callStream-position==-:" + position + " track.title: " + track.title + " lastSongPlayDuration:" + BaseActivity.lastSongPlayDuration
        )

        // Progress is always passed as -1 here; when baseActivity is null the safe call skips the
        // update and only the log runs.
        mainService.baseActivity?.sendStreamUpdate(
            progress = -1,
            track = track,
            curPos = position,
        )
    }
}
