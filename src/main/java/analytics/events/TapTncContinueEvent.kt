/*
 * Defines an analytics attribute named "Tapped TnC Continue", returned by a getter, whose
 * attributes are the constructor map.
 */
package analytics.events

import app.analytics2.UserAttribute

class TapTncContinueEvent(params : HashMap<String, String>): UserAttribute {

    val params = params;
    override val name: String
        get() = "Tapped TnC Continue"

    override fun getAttributes(): HashMap<String, String>? {
        return params;
    }

}
