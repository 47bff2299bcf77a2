package app.analytics.event

import app.analytics2.UserAttribute

/** The "Subscription Plan Page Open" analytics event; its attributes are the caller's map, values as text. */
class SubscriptionPlanPageOpenEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Subscription Plan Page Open"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
