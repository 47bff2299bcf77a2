/*
 * Hands back the supplied map as is, paired with a constant event name.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class VideoPlayerVideoQualitySelectedEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name = "video_player_video_quality_selected"
    override fun getAttributes() = hashMap
}
