/*
 * Defines an analytics attribute named "story" whose attributes are the map passed to its
 * constructor.
 */
package analytics.events

import app.analytics2.UserAttribute

class StoryEvent(params: HashMap<String, String>): UserAttribute {

    val params = params;

    override val name = "story"

    override fun getAttributes(): HashMap<String, String>? {
        return params;
    }

}
