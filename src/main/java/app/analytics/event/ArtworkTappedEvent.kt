package app.analytics.event

import app.analytics2.UserAttribute

/** The "Artwork Tapped" analytics event; its attributes are the caller's map, values as text. */
class ArtworkTappedEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Artwork Tapped"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
