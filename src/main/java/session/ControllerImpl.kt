package session

import android.os.Looper
import player.PlayerApi

/**
 * A media controller's implementation: the commands the session and the player allow, the
 * buttons of its custom layout, and the adapter ([controller]) whose callback it tells.
 */
open class ControllerImpl(private val adapter: Adapter) {
    var connected = false
    var sessionCommands: SessionCommandSet? = null
    var sessionPlayerCommands: PlayerApi.Commands? = null
    var playerCommands: PlayerApi.Commands? = null
    var availableCommands: PlayerApi.Commands? = null
    var customLayout: List<CustomCommand> = emptyList()
    var filteredLayout: List<CustomCommand> = emptyList()
    val listeners = Listeners()

    fun isConnected() = connected

    fun controller(): Adapter = adapter

    /** The controller's public side: its looper and the app's callback. */
    class Adapter(private val looper: Looper, val callback: Callback) {
        fun looper(): Looper = looper
    }

    interface Callback {
        fun onCommandsChanged() {}

        fun onLayoutChanged() {}
    }

    /** The controller's listeners, told of events by number. */
    class Listeners {
        val sent = ArrayList<Pair<Int, Any>>()

        fun sendEvent(event: Int, value: Any) {
            sent.add(event to value)
        }
    }

    companion object {
        /** The commands both sets allow. */
        @JvmStatic
        fun intersectCommands(a: PlayerApi.Commands?, b: PlayerApi.Commands?): PlayerApi.Commands =
            PlayerApi.Commands((a?.commands ?: emptySet()).intersect(b?.commands ?: emptySet()))
    }
}
