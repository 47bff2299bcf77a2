/*
 * Keeps the given map and returns that same instance whenever attributes are requested.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class PageRefreshInitiatedEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "page_refresh_Initiated"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
