/*
 * Carries a caller-built attribute map under a fixed name and returns it as the same instance.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class LiveStreamStartEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "live_stream_start"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
