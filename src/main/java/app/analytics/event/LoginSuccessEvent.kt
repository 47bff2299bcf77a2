package app.analytics.event

import app.analytics2.UserAttribute

/** The "Login Success" analytics event; its attributes are the caller's map, values as text. */
class LoginSuccessEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Login Success"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
