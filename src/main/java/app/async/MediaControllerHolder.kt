package app.async

import androidx.media3.common.Player

/** Holds a media controller's [session]; its player stops once the controller disconnects. */
class MediaControllerHolder(@JvmField val session: Session) {
    class Session(@JvmField val player: Player)

    /** Told when a connected controller goes away. */
    fun interface ControllerListener {
        fun onDisconnected(controller: SessionCallbacks.Controller)
    }
}
