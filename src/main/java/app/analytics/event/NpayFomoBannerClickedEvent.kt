package app.analytics.event

import app.analytics2.UserAttribute

/** The "Npay Fomo Banner Clicked" analytics event; its attributes are the caller's map, values as text. */
class NpayFomoBannerClickedEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Npay Fomo Banner Clicked"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
