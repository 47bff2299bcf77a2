package app.events

/** An analytics event's attributes, and whether the event is sent at once. */
class EventProperties {
    val attributes = HashMap<String, Any?>()
    var isSendNow = true
    /** Whether the event counts as the user's action (screens tracked on their own are not). */
    var isInteractive = true

    /** The value first, then its name: the form the SDK's trackers call. */
    fun addAttribute(value: Any?, name: String): EventProperties {
        attributes[name] = value
        return this
    }
}
