package app.analytics.event

import app.analytics2.UserAttribute

/** The "Force Update Drawer View" analytics event; its attributes are the caller's map, values as text. */
class ForceUpdateDrawerViewEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Force Update Drawer View"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
