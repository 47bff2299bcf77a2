package app.async

/** A media session's implementation: its [session]; released ones take no more tasks. */
open class SessionImpl(@JvmField val session: Any?) {
    /** The session's binder stub, which queues controllers' tasks. */
    @JvmField val stub = SessionStub()

    @Volatile
    private var released = false

    fun release() {
        released = true
    }

    fun isReleased() = released
}
