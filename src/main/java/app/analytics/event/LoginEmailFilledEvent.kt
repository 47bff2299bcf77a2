/*
 * Pairs a fixed, space-separated event name with the caller's map, which is returned without
 * changes.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class LoginEmailFilledEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "Login - Email Filled"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
