package app.async

/** A media session's state: whether it was released. */
open class MediaSessionState {

    @Volatile
    private var released = false

    fun release() {
        released = true
    }

    fun isReleased() = released

    /** How often the session's state was read anew from its player. */
    @Volatile
    var refreshes = 0
        private set

    /** Reads the session's state anew (a released session stays as it is). */
    open fun refresh() {
        if (!released) refreshes++
    }

    /** A task run for each connected controller's callback (ResultDispatcher's dispatchCall). */
    fun interface StateListener {
        @Throws(android.os.RemoteException::class)
        fun dispatchCall(callback: MediaSessionPlayer.Callback, index: Int)
    }

    /** A playback event the session's player dispatches (DispatchTask kind 7). */
    class PlaybackEvent(val type: Int)

    /** The legacy session (MediaSessionCompat) its playback state is published to. */
    class SessionCompat {
        var playbackState: Any? = null
            private set

        fun setPlaybackState(state: Any?) {
            playbackState = state
        }
    }

    val sessionCompat = SessionCompat()

    /** Told the player's timeline changed. */
    fun interface TimelineListener {
        fun onTimelineChanged(timeline: androidx.media3.common.Timeline)
    }

    var timelineListener: TimelineListener = TimelineListener {}
}
