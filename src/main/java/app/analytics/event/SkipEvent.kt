/*
 * Returns the caller's map unchanged as the attributes of a fixed-name event.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class SkipEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name = "Skip"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
