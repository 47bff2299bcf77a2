package app.analytics.event

import app.analytics2.UserAttribute

/** The "No Result Try Again Clicked" analytics event; its attributes are the caller's map, values as text. */
class NoResultTryAgainClickedEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "No Result Try Again Clicked"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
