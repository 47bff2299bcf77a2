package app.analytics.event

import app.analytics2.UserAttribute

/** The "Stream Trigger" analytics event; its attributes are the caller's map, values as text. */
class StreamTriggerEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Stream Trigger"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
