/*
 * Reports a constant event name and passes the given attribute map through untouched.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class AutoAppLanguageEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name = "auto_app_language"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
