/*
 * Hands back the exact map given at construction as this event's attributes.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class SearchResultClickedEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "search_result_clicked"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
