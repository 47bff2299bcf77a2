/*
 * Reports the constructor's map, neither modified nor copied, as the attributes under one
 * unchanging event name.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class VideoPlayerSubtitleSelectedEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name = "video_player_subtitle_selected"
    override fun getAttributes(): HashMap<String, String> {
        return hashMap
    }
}
