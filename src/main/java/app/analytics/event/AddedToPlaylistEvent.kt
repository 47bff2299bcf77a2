package app.analytics.event

import app.analytics2.UserAttribute

/** The "Added To Playlist" analytics event; its attributes are the caller's map, values as text. */
class AddedToPlaylistEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Added To Playlist"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
