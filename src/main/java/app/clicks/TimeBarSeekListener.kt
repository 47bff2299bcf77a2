package app.clicks

import androidx.media3.ui.c_2
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.utils.CommonUtils

class TimeBarSeekListener (val activity: VideoPlayerActivity) : c_2.a_2 {
    override fun n0(timeBar: c_2, position: Long) {
    }

    override fun F(timeBar: c_2, position: Long) {
    }

    /**
     * Only the final position of a scrub updates the skip buttons, whether or not the scrub was
     * canceled.
     */
    override fun P0(timeBar: c_2, position: Long, canceled: Boolean) {
        CommonUtils.logDebugMessage("asfasdfasfdsa", "1 " + position)
        val currentPlayer=VideoPlayerActivity.exoPlayer
        activity.updateSkipButtons(position)
    }
}
