package app.async

/** A media session's state: whether it was released. */
open class MediaSessionState {
    /** A controller connected to the session, by package and uid. */
    open class PlaybackEvent(val packageName: String, val uid: Int)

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
}
