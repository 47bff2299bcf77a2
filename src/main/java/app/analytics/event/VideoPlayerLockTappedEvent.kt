package app.analytics.event

import app.analytics2.UserAttribute

/** The "video_player_lock_tapped" analytics event; its attributes are the caller's map, values as text. */
class VideoPlayerLockTappedEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "video_player_lock_tapped"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
