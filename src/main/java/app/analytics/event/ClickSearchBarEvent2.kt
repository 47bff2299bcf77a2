/*
 * Passes the constructor's map straight through as attributes beside one constant event name.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class ClickSearchBarEvent2(private val hashMap: HashMap<String, String>) : UserAttribute {

    override val name = "click_search_bar"

    override fun getAttributes(): HashMap<String, String> {
        return hashMap
    }

}
