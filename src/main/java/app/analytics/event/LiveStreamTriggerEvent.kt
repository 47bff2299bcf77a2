/*
 * Holds a fixed event name and returns whatever map the caller built it with.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class LiveStreamTriggerEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "live_stream_trigger"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
