/*
 * Holds one fixed event name and passes the constructor's map through as the attributes.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class NpayClickPlanSelectEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "npay_click_planselect"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
