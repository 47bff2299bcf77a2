package app.analytics.event

import app.analytics2.UserAttribute

/** The "Added To Watch List" analytics event; its attributes are the caller's map, values as text. */
class AddedToWatchListEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Added To Watch List"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
