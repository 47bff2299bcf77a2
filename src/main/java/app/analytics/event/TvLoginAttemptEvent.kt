package app.analytics.event

import app.analytics2.UserAttribute

/** The "Tv Login Attempt" analytics event; its attributes are the caller's map, values as text. */
class TvLoginAttemptEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Tv Login Attempt"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
