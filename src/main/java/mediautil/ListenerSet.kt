package mediautil

/** A player's set of listeners, as its events name it: an [Event] is invoked on each listener. */
object ListenerSet {
    fun interface Event<T> {
        fun invoke(listener: T)
    }
}
