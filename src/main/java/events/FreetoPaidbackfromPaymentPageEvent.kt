package events

import app.analytics.event.toAttributes
import app.analytics2.UserAttribute

/** Sent when the plan page closes: whether the user left it subscribed ("is_subscribed"). */
class FreetoPaidbackfromPaymentPageEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "FreetoPaid_back_from_payment_page"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
