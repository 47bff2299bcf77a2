/*
 * Keeps the caller's map and hands back that same object as the attributes.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class LoginErrorEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "Login - Error"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
