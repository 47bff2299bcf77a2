/*
 * Exposes the supplied map unchanged as the attributes of a fixed-name event.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class VideoPlayerPlayEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name = "video_player_play"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
