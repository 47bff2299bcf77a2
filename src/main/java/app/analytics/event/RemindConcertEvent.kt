package app.analytics.event

import app.analytics2.UserAttribute

/** The "Remind Concert" analytics event; its attributes are the caller's map, values as text. */
class RemindConcertEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Remind Concert"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
