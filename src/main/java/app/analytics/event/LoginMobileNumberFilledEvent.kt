/*
 * Wraps the constructor's map, so any later edits the caller makes to it appear in the attributes.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class LoginMobileNumberFilledEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "Login - Mobile Number Filled"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
