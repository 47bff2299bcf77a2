/*
 * Holds a constant event name and returns the caller's attribute map without changes.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class SearchResultFilterEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name = "search_result_filter"
    override fun getAttributes(): HashMap<String, String> {
        return hashMap
    }
}
