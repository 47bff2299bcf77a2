package app.async

import app.player.MediaPlayerApi

/** The session's side of a connected controller. */
object SessionCallbacks {
    /** Identifies one connected controller. */
    class Controller(@JvmField val packageName: String)

    /** Tells the controller of the session's changes, with the request's sequence number. */
    interface Callback {
        @Throws(android.os.RemoteException::class)
        fun onCommandsChanged(seq: Int, commands: MediaPlayerApi.AvailableCommands)

        @Throws(android.os.RemoteException::class)
        fun onReleased()
    }
}
