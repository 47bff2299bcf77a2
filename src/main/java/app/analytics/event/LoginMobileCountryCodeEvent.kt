/*
 * Reports a fixed event name together with the caller's attributes, which are returned exactly as
 * supplied.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class LoginMobileCountryCodeEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "Login - Mobile_Number_country_code"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
