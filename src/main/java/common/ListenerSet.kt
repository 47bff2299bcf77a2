package common

/** media3's listener set (R8 name kept by its callers): an [Event] is run on each listener. */
class ListenerSet {
    fun interface Event {
        fun invoke(listener: Any?)
    }
}
