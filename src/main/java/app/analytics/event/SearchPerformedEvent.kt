/*
 * Passes through the supplied attribute map under a fixed name, with no default values filled in.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class SearchPerformedEvent(private val hashMap: HashMap<String, String>) : UserAttribute {

    override val name = "search_performed"

    override fun getAttributes(): HashMap<String, String> {
        return hashMap
    }

}
