package app.async

import androidx.media3.common.Player

/** The player a media controller gives once it has connected. */
class MediaSessionPlayer(@JvmField val player: Player) {
    /** A controller connected to the session, as the session's tasks take it. */
    class PlaybackEvent(packageName: String, uid: Int) : MediaSessionState.PlaybackEvent(packageName, uid)
}
