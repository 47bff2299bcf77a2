package playback

/** Hears a CustomVideoView's pause and start (its setVideoPlaybackListener). */
interface PlaybackController {
    fun onPause()
    fun onStart()
}
