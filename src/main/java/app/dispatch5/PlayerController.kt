package app.dispatch5

import app.playback.EventSet
import app.playback.ParameterUpdate
import app.playback.StateUpdate

/**
 * A controlled player, as the merged callbacks tell its listeners: an [ItemListener] is told when its
 * play-when-ready state changes, with the reason, and of each other change by its own call.
 */
object PlayerController {
    interface ItemListener {
        fun onStateChanged(reason: Int, playWhenReady: Boolean)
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
