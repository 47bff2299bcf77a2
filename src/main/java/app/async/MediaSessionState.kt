package app.async

/** A media session's state: whether it was released. */
open class MediaSessionState {
    @Volatile
    private var released = false

    fun release() {
        released = true
    }

    fun isReleased() = released
}
