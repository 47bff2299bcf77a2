/*
 * Reports the caller's map unchanged under one constant event name for every instance.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class PurchaseSuccessfulEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name = "Purchase_successful"

    override fun getAttributes(): HashMap<String, String> {
        return hashMap
    }
}
