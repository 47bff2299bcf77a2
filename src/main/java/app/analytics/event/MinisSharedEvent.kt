package app.analytics.event

import app.analytics2.UserAttribute

/** The "Minis Shared" analytics event; its attributes are the caller's map, values as text. */
class MinisSharedEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Minis Shared"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
