/*
 * Keeps the caller's attributes and reports them, exactly as supplied, under one constant name.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class VideoPlayerSkipBackwardEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name = "video_player_skip_backward"
    override fun getAttributes(): HashMap<String, String> {
        return hashMap
    }
}
