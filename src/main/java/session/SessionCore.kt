package session

/** A media session's core as its players and controllers see it. */
interface SessionCore {
    /** Told of the session's player. */
    fun interface Callback {
        fun onPlayer(player: PlayerWrapper)
    }
}
