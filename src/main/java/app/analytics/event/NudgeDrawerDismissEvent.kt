package app.analytics.event

import app.analytics2.UserAttribute

/** The "Nudge Drawer Dismiss" analytics event; its attributes are the caller's map, values as text. */
class NudgeDrawerDismissEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Nudge Drawer Dismiss"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
