/*
 * Defines an analytics attribute named "collection" whose attributes are the map passed to its
 * constructor.
 */
package analytics.events

import app.analytics2.UserAttribute

class CollectionEvent(params: HashMap<String, String>) : UserAttribute {
    val params = params;

    override fun getAttributes(): HashMap<String, String>? {
        return params
    }

    override val name = "collection"

}
