package app.analytics.event

import app.analytics2.UserAttribute

/** The "Search Keyword Entered" analytics event; its attributes are the caller's map, values as text. */
class SearchKeywordEnteredEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Search Keyword Entered"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
