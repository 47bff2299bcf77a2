package events

import app.analytics2.UserAttribute

/** The "Platform Click" analytics event: the screen it came from ("Source"), the device and the platform. */
class PlatformClickEvent(private val properties: HashMap<String, String>) : UserAttribute {
    override val name: String = "Platform Click"

    override fun getAttributes(): HashMap<String, String> = properties
}
