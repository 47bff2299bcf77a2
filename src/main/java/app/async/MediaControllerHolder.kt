package app.async

import androidx.media3.common.Player

/**
 * Holds a media controller: the [controller] its events are handed on to (ResultDispatcher's
 * [ControllerListener.onEntryAdded]), or its [session], whose player stops once the controller
 * disconnects (CallbackDispatcher3's [ControllerListener.onDisconnected]). Written from those uses:
 * nothing in the tree creates it.
 */
class MediaControllerHolder {
    lateinit var controller: Controller
    lateinit var session: Session

    constructor(controller: Controller) {
        this.controller = controller
    }

    constructor(session: Session) {
        this.session = session
    }

    /** The controller the holder's events go to; [notify] tells its listeners as well. */
    fun interface Controller {
        fun dispatchEvent(event: MediaSessionPlayer.PlaybackEvent, notify: Boolean)
    }

    class Session(@JvmField val player: Player)

    /** The session's implementation as a player event refreshes it: its player wrapper reads the player anew. */
    @JvmField
    val sessionImpl = SessionState()

    class SessionState {
        @JvmField
        val playerWrapper = MediaSessionState()
    }

    /** Told of a player event of the controller's session (CallbackRouter's onPlayerEvent). */
    fun interface PlayerEventListener {
        fun onPlayerEvent(event: MediaSessionPlayer.PlaybackEvent)
    }

    /** Told of an entry added to the controller, or that a connected controller went away. */
    interface ControllerListener {
        fun onEntryAdded(event: MediaSessionPlayer.PlaybackEvent) {}

        fun onDisconnected(controller: SessionCallbacks.Controller) {}
    }
}
