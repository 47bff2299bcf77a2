/*
 * Exposes the caller's map directly as the attributes; nothing is added, dropped or copied.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class PageScrollSearchRecoEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "pagescroll_searchreco"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
