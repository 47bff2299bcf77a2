/*
 * Returns the constructor's map as is, beside a constant event name.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class PlayerToggledEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "player_toggled"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
