package events

import app.analytics2.UserAttribute

/** The "Login" analytics event of a returning user; its attributes are the caller's map. */
class LoginEvent(private val properties: HashMap<String, String>) : UserAttribute {
    override val name: String = "Login"

    override fun getAttributes(): HashMap<String, String> = properties
}
