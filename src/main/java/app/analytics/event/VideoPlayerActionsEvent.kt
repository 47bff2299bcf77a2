package app.analytics.event

import app.analytics2.UserAttribute

/** The "Video Player Actions" analytics event; its attributes are the caller's map, values as text. */
class VideoPlayerActionsEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Video Player Actions"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
