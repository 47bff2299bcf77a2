package events

/** Notifies its listener of an event. */
class EventNotifier(private val listener: (Any?) -> Unit) {
    fun notifyEvent(event: Any?) = listener(event)
}
