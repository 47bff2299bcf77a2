package app.analytics.event

import app.analytics2.UserAttribute

/** The "Subscription Successful" analytics event; its attributes are the caller's map, values as text. */
class SubscriptionSuccessfulEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Subscription Successful"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
