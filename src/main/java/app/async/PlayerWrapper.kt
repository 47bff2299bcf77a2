package app.async

import androidx.media3.common.Player

/** The player a media session exposes, with the snapshots the session hands its controllers. */
class PlayerWrapper(val player: Player) {
    class PlayerInfo(val playbackState: Int, val playWhenReady: Boolean, val positionMs: Long)

    fun addListener(listener: Player.Listener) = player.addListener(listener)

    fun createPlayerInfo() = PlayerInfo(player.playbackState, player.playWhenReady, player.currentPosition)

    fun commandSet(): Player.Commands = player.availableCommands
}
