/*
 * Defines an analytics attribute named "login" whose attributes are the map passed to its
 * constructor.
 */
package analytics.events

import app.analytics2.UserAttribute

class LoginEvent(params : HashMap<String, String>) : UserAttribute {
    val params = params;
    override fun getAttributes(): HashMap<String, String>? {
        return this.params
    }

    override val name = "login"

}
