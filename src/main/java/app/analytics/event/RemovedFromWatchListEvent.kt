package app.analytics.event

import app.analytics2.UserAttribute

/** The "Removed From Watch List" analytics event; its attributes are the caller's map, values as text. */
class RemovedFromWatchListEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Removed From Watch List"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
