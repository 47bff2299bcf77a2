package app.analytics.event

import app.analytics2.UserAttribute

/** The "Language Changed" analytics event; its attributes are the caller's map, values as text. */
class LanguageChangedEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Language Changed"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
