/*
 * Exposes the constructor's map as the attributes; the same instance is returned and never copied.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class AutosuggestDisplayedEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "autosuggest_displayed"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
