package app.analytics.event

import app.analytics2.UserAttribute

/** The "Stream Failed" analytics event; its attributes are the caller's map, values as text. */
class StreamFailedEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Stream Failed"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
