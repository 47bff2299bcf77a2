package app.analytics.event

import app.analytics2.UserAttribute

/** The "Login Otp Resend" analytics event; its attributes are the caller's map, values as text. */
class LoginOtpResendEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Login Otp Resend"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
