/*
 * Wraps the supplied attributes under a fixed name; getAttributes adds and removes nothing.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class ClickedSearchEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "clicked_search"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
