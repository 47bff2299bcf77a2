/*
 * Gives a fixed event name and returns the map passed in, adding no keys.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class VideoPlayerSkipIntroEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name = "video_player_skip_intro"
    override fun getAttributes(): HashMap<String, String> {
        return hashMap
    }
}
