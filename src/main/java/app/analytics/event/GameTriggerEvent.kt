package app.analytics.event

import app.analytics2.UserAttribute

/** The "Game Trigger" analytics event; its attributes are the caller's map, values as text. */
class GameTriggerEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Game Trigger"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
