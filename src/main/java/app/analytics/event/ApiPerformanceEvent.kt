package app.analytics.event

import app.analytics2.UserAttribute

/** The "api_performance" analytics event; its attributes are the caller's map, values as text. */
class ApiPerformanceEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "api_performance"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
