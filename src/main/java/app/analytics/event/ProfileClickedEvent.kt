package app.analytics.event

import app.analytics2.UserAttribute

/** The "Profile Clicked" analytics event; its attributes are the caller's map, values as text. */
class ProfileClickedEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Profile Clicked"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
