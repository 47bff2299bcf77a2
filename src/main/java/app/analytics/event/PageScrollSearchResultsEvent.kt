/*
 * Names a fixed event and returns the map it was built with, unchanged.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class PageScrollSearchResultsEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "pagescroll_searchresults"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
