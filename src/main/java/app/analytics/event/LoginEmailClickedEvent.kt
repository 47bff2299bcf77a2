/*
 * Forwards the caller's attribute map untouched, under a fixed event name that contains spaces.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class LoginEmailClickedEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "Login - Email Clicked"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
