/*
 * Wraps a map of attributes and returns that same instance, so edits the caller makes later stay
 * visible.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class SearchResultPopulatedEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name = "search_result_populated"
    override fun getAttributes(): HashMap<String, String> {
        return hashMap
    }
}
