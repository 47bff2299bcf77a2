package app.async

import androidx.media3.common.Player

/** The player a media controller gives once it has connected. */
class MediaSessionPlayer(@JvmField val player: Player) {
    /** Work run for a playback event with this player (DispatchTask kind 7). */
    fun interface Callback {
        fun run(player: MediaSessionPlayer, event: MediaSessionState.PlaybackEvent, commandCode: Int, commandSet: Int)
    }

    fun dispatch(event: MediaSessionState.PlaybackEvent, commandCode: Int, commandSet: Int, callback: Callback) =
        callback.run(this, event, commandCode, commandSet)

    companion object {
        /** A callback that hands the player to [step] (a merged callback such as CallbackAdapter). */
        @JvmStatic
        fun wrapCallback(step: consumers.Sink): Callback = Callback { player, _, _, _ -> step.accept(player) }
    }
}
