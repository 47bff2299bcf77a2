package app.analytics.event

import app.analytics2.UserAttribute

/** The "Offlined Song" analytics event; its attributes are the caller's map, values as text. */
class OfflinedSongEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Offlined Song"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
