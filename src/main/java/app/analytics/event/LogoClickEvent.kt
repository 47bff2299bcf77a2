package app.analytics.event

import app.analytics2.UserAttribute

/** The "Logo Click" analytics event; its attributes are the caller's map, values as text. */
class LogoClickEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Logo Click"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
