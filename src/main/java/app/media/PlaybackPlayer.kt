package app.media

import androidx.media3.common.Player

/** The player whose events are collected. */
class PlaybackPlayer(@JvmField val player: Player) {
    fun addListener(listener: Player.Listener) = player.addListener(listener)
}
