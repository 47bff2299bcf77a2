package app.async

import android.os.Bundle
import app.compat.UserRegistry

/** What a media session knows of the controllers connected to it. */
object MediaSessionApi {
    /** One connected controller: who it is, its library and interface versions, and the commands it may send. */
    class ClientInfo(
        val remoteUser: UserRegistry.RemoteUser,
        val libraryVersion: Int,
        val interfaceVersion: Int,
        val trusted: Boolean,
        val callback: Any?,
        val connectionHints: Bundle
    ) {
        var availableCommands: Any? = null
        var playerInfo: Any? = null
    }
}
