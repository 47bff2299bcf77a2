/*
 * Defines an analytics attribute named "live_concert" whose attributes are the map passed to its
 * constructor.
 */
package analytics.events

import app.analytics2.UserAttribute

class LiveConcertEvent(params: HashMap<String, String>) : UserAttribute {

    val params = params;

    override fun getAttributes(): HashMap<String, String>? {
        return params
    }

    override val name = "live_concert"

}
