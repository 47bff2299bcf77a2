package app.dispatch5

import app.playback.EventSet
import app.playback.ParameterUpdate
import app.playback.StateUpdate

/** A session controller's view of its player, as the merged callbacks tell its listeners. */
object PlayerController {
    /** A controller's listener: each change of the session's player is told by its own call. */
    interface ItemListener {
        fun onEvents(flags: EventFlags)
        fun onResultChanged(result: SessionResultData, reason: Int)
        fun onFlagChanged(flag: Boolean)
        fun onFlagUpdated(flag: Boolean)
        fun onStateUpdate(update: StateUpdate)
        fun onParameterUpdate(update: ParameterUpdate)
    }

    /** The events one callback reports together. */
    class EventFlags(@JvmField val flags: EventSet) {
        fun contains(event: Int): Boolean = flags.contains(event)
    }

    /** A set of player commands (media3's Player.Commands as a set of command numbers). */
    data class CommandSet(@JvmField val commands: Set<Int>) {
        fun intersect(other: CommandSet?): CommandSet = CommandSet(commands.intersect(other?.commands ?: emptySet()))
    }
}
