package events

import app.analytics.event.toAttributes
import app.analytics2.UserAttribute

/** User properties (profile, device, playback state) sent to analytics as one event. */
class PropertyEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "User Properties"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
