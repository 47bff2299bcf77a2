package events

import app.analytics2.UserAttribute

/** The "Three Dots Menu Click" analytics event: where the menu was opened ("Source") and the action taken. */
class ThreeDotsMenuClickEvent(private val properties: HashMap<String, String>) : UserAttribute {
    override val name: String = "Three Dots Menu Click"

    override fun getAttributes(): HashMap<String, String> = properties
}
