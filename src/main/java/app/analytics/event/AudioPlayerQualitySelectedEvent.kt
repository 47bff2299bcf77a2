/*
 * Pairs one fixed event name with the caller's map, which is returned unchanged as the attributes.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class AudioPlayerQualitySelectedEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name = "audio_player_quality_selected"
    override fun getAttributes() = hashMap
}
