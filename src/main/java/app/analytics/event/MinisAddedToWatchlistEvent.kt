/*
 * Returns the caller's own map as the attributes, under a name that never changes.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class MinisAddedToWatchlistEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "minis_added_to_watchlist"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
