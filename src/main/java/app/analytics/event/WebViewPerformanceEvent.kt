package app.analytics.event

import app.analytics2.UserAttribute

/** The "Web View Performance" analytics event; its attributes are the caller's map, values as text. */
class WebViewPerformanceEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Web View Performance"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
