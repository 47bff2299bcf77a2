/*
 * Wraps caller-built attributes under a fixed name and returns that same map object.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class PurchaseFailEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name = "Purchase_fail"

    override fun getAttributes(): HashMap<String, String> {
        return hashMap
    }
}
