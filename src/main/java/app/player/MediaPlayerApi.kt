package app.player

import androidx.media3.common.Player

/** The player's API as the session's callbacks see it. */
object MediaPlayerApi {
    /** The commands the player makes available. */
    class AvailableCommands(@JvmField val commands: Player.Commands)

    /** Told when the player's state or its play flag changes. */
    fun interface EventListener {
        fun onStateChanged(state: Int, enabled: Boolean)
    }
}
