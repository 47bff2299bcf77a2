package player

/** The player as its listeners see it. */
object PlayerApi {
    /** A playback position: the item and the time in it. */
    class Position(val index: Int, val positionMs: Long)

    /** The commands the player allows. */
    class Commands(val commands: Set<Int>) {
        override fun equals(other: Any?) = other is Commands && other.commands == commands
        override fun hashCode() = commands.hashCode()
    }

    /** Told when playback jumped. */
    interface Listener {
        fun onDiscontinuity(reason: Int) {}

        fun onPositionDiscontinuity(reason: Int, oldPosition: Position, newPosition: Position) {}
    }
}
