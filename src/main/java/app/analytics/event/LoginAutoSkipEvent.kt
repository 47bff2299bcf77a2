/*
 * Returns the given map unaltered as the attributes of a constant-named event.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class LoginAutoSkipEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "login_auto_skip"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
