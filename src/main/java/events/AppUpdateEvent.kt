package events

import app.analytics.event.toAttributes
import app.analytics2.UserAttribute

/** The "App Update" analytics event (e.g. method "app_update" when local user data is reset). */
class AppUpdateEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "App Update"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
