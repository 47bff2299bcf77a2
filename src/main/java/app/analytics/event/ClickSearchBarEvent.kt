package app.analytics.event

import app.analytics2.UserAttribute

/** The "click_search_bar" analytics event; its attributes are the caller's map, values as text. */
class ClickSearchBarEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "click_search_bar"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
