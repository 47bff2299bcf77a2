package app.analytics.event

import app.analytics2.UserAttribute

/** The "Subscription Failed" analytics event; its attributes are the caller's map, values as text. */
class SubscriptionFailedEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Subscription Failed"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
