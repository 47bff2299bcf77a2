package app.analytics.event

import app.analytics2.UserAttribute

/** The "api_performance" analytics event; its attributes are the caller's map (entries without a key left out), values as text. */
class ApiPerformanceEvent(private val properties: Map<out String?, *>) : UserAttribute {
    override val name: String = "api_performance"

    override fun getAttributes(): HashMap<String, String> =
        toAttributes(properties.filterKeys { it != null }.mapKeys { it.key!! })
}
