package app.events

/** Takes an event's two values. */
interface EventSink {
    fun dispatch(primary: Any?, secondary: Any?)

    /** An event's two values, as they are posted. */
    class EventArgs(@JvmField val primary: Any?, @JvmField val secondary: Any?)
}
