package app.analytics.event

import app.analytics2.UserAttribute

/** The "Coins Redeem" analytics event; its attributes are the caller's map, values as text. */
class CoinsRedeemEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Coins Redeem"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
