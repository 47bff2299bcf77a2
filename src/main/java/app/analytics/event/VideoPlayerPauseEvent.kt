/*
 * Returns the caller's own map, not a copy, alongside a constant event name.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class VideoPlayerPauseEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name = "video_player_pause"
    override fun getAttributes(): HashMap<String, String> {
        return hashMap
    }
}
