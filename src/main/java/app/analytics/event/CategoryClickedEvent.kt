/*
 * Holds the supplied attributes and returns that same map object on every call.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class CategoryClickedEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "category_clicked"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
