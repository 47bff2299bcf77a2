/*
 * VideoView subclass that notifies an optional PlaybackController after each pause or start; with
 * no listener set, no callback runs.
 */
package video

import android.content.Context
import android.widget.VideoView
import playback.PlaybackController

class CustomVideoView(context: Context) : VideoView(context) {

    var playbackListener: PlaybackController? = null

    /**
     * Each super call runs first, so the listener sees the updated playback state.
     */
    override fun pause() {
        super.pause()
        playbackListener?.onPause()
    }
    override fun start() {
        super.start()
        playbackListener?.onStart()
    }

    fun setVideoPlaybackListener(listener: PlaybackController) {
        this.playbackListener = listener
    }
}
