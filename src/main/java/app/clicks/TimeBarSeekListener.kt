/*
 * Updates the activity's skip buttons once scrubbing on the time bar ends; start and move events
 * do nothing.
 */
package app.clicks

import androidx.media3.ui.TimeBar
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.utils.CommonUtils

class TimeBarSeekListener (val activity: VideoPlayerActivity) : TimeBar.OnScrubListener {
    override fun onScrubStart(timeBar: TimeBar, position: Long) {
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        CommonUtils.logDebugMessage("asfasdfasfdsa", "1 " + position)
        val currentPlayer=VideoPlayerActivity.exoPlayer
        // Canceled scrubs are treated the same way, passing the released position.
        activity.updateSkipButtons(position)
    }
}
