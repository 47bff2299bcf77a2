package app.analytics.event

import app.analytics2.UserAttribute

/** The "Movies Language Selected" analytics event; its attributes are the caller's map, values as text. */
class MoviesLanguageSelectedEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Movies Language Selected"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
