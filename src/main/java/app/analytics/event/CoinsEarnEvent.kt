package app.analytics.event

import app.analytics2.UserAttribute

/** The "Coins Earn" analytics event; its attributes are the caller's map, values as text. */
class CoinsEarnEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Coins Earn"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
