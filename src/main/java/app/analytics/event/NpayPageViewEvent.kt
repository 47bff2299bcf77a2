/*
 * Passes the supplied map through unchanged, paired with a constant event name.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class NpayPageViewEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "npay_pageview"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
