package app.analytics.event

import app.analytics2.UserAttribute

/** The "Npay Fomo Banner Viewed" analytics event; its attributes are the caller's map, values as text. */
class NpayFomoBannerViewedEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Npay Fomo Banner Viewed"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
