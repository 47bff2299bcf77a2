package playback

/** Hears a CustomVideoView's pause and start (its setVideoPlaybackListener). */
interface PlaybackController {
    fun onPause()
    fun onStart()

    /** The logger handle app.registry.LoggerHolder keeps for the app; its callers call no member of it. */
    interface Logger

    /** Makes the shared [Logger] (LoggerHolder.logger). */
    object LoggerFactory {
        @JvmStatic
        fun create(): Logger = object : Logger {}
    }
}
