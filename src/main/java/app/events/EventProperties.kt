package app.events

/** An analytics event's attributes. */
class EventProperties {
    val attributes = HashMap<String, Any?>()

    fun addAttribute(name: String, value: Any?): EventProperties {
        attributes[name] = value
        return this
    }
}
