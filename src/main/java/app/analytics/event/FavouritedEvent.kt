package app.analytics.event

import app.analytics2.UserAttribute

/** The "Favourited" analytics event; its attributes are the caller's map, values as text. */
class FavouritedEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Favourited"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
