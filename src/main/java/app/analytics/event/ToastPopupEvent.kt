package app.analytics.event

import app.analytics2.UserAttribute

/** The "Toast Popup" analytics event; its attributes are the caller's map, values as text. */
class ToastPopupEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Toast Popup"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
