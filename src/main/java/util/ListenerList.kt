package util

/** Listeners told of events; an [Event] is sent to each. */
object ListenerList {
    fun interface Event {
        fun invoke(listener: Any?)
    }
}
