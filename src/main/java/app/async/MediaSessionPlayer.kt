package app.async

import androidx.media3.common.Player

/** The player a media controller gives once it has connected. */
class MediaSessionPlayer(@JvmField val player: Player) {
    /** A controller's callback, told of the player's audio attributes (ResultDispatcher's dispatchCall). */
    interface Callback {
        @Throws(android.os.RemoteException::class)
        fun onAttributesChanged(attributes: androidx.media3.common.AudioAttributes)
    }

    /** One playback event a controller holder hands on (ResultDispatcher's onEntryAdded). */
    class PlaybackEvent(@JvmField val events: Player.Events)
}
