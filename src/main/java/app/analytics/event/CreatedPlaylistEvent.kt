package app.analytics.event

import app.analytics2.UserAttribute

/** The "Created Playlist" analytics event; its attributes are the caller's map, values as text. */
class CreatedPlaylistEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Created Playlist"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
