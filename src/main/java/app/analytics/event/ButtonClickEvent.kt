/*
 * Names a fixed event and returns the caller's own map, so later edits to it show up.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class ButtonClickEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name = "Button Click"

    override fun getAttributes(): HashMap<String, String> {
        return hashMap
    }

}
