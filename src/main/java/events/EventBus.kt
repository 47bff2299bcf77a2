package events

/** Tells its listeners that something happened. */
class EventBus {
    fun interface Listener {
        fun onEvent()
    }
}
