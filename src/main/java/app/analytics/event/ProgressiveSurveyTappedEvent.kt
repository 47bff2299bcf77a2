package app.analytics.event

import app.analytics2.UserAttribute

/** The "Progressive Survey Tapped" analytics event; its attributes are the caller's map, values as text. */
class ProgressiveSurveyTappedEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Progressive Survey Tapped"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
