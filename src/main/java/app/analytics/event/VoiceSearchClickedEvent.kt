/*
 * Keeps the given attribute map and returns it unaltered under a fixed event name.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class VoiceSearchClickedEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "voice_search_clicked"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
