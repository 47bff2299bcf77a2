package app.analytics.event

import app.analytics2.UserAttribute

/** The "video_player_audio_action" analytics event; its attributes are the caller's map, values as text. */
class VideoPlayerAudioActionEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "video_player_audio_action"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
