package app.analytics.event

import app.analytics2.UserAttribute

/** The "Subscription Popup" analytics event; its attributes are the caller's map, values as text. */
class SubscriptionPopupEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Subscription Popup"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
