package app.analytics.event

import app.analytics2.UserAttribute

/** The "Login Otp" analytics event; its attributes are the caller's map, values as text. */
class LoginOtpEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Login Otp"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
