package app.analytics.event

import app.analytics2.UserAttribute

/** The "More Clicked" analytics event; its attributes are the caller's map, values as text. */
class MoreClickedEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "More Clicked"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
