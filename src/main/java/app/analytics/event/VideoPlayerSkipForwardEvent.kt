/*
 * Wraps a caller-built map and returns that identical object each time the attributes are read.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class VideoPlayerSkipForwardEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name = "video_player_skip_forward"
    override fun getAttributes(): HashMap<String, String> {
        return hashMap
    }
}
