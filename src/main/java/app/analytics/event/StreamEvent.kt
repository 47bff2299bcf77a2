/*
 * Passes the constructor's attribute map straight through under one fixed event name.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class StreamEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "stream"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
