/*
 * Gives a constant event name and returns the supplied map itself rather than a copy.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class LoginMobileClickedEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "Login-Mobile Clicked"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
