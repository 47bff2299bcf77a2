package app.analytics.event

import app.analytics2.UserAttribute

/** The "Playlist Deleted" analytics event; its attributes are the caller's map, values as text. */
class PlaylistDeletedEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Playlist Deleted"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
