package app.analytics.event

import app.analytics2.UserAttribute

/** The "Stream Start" analytics event; its attributes are the caller's map, values as text. */
class StreamStartEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Stream Start"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
