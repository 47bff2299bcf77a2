package app.analytics.event

import app.analytics2.UserAttribute

/** The "App Open" analytics event; its attributes are the caller's map, values as text. */
class AppOpenEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "App Open"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
