package app.async

import androidx.media3.common.Player

/** The player a media controller gives once it has connected. */
class MediaSessionPlayer(@JvmField val player: Player) {
    /** A controller's callback, told of the player's audio attributes (ResultDispatcher's dispatchCall). */
    interface Callback {
        @Throws(android.os.RemoteException::class)
        fun onAttributesChanged(attributes: androidx.media3.common.AudioAttributes)
    }

    /** One playback event a controller holder hands on (ResultDispatcher's onEntryAdded). */
    class PlaybackEvent(@JvmField val events: Player.Events)

    /** The player's state as a legacy session publishes it: its playback state and position. */
    fun createPlaybackState(): Pair<Int, Long> = player.playbackState to player.currentPosition

    fun getAvailableCommands(): Player.Commands = player.availableCommands

    fun getCurrentTimeline(): androidx.media3.common.Timeline = player.currentTimeline

    /** Work run for a playback event with this player (DispatchTask kind 7). */
    fun interface DispatchCallback {
        fun run(player: MediaSessionPlayer, event: MediaSessionState.PlaybackEvent, commandCode: Int, commandSet: Int)
    }

    fun dispatch(event: MediaSessionState.PlaybackEvent, commandCode: Int, commandSet: Int, callback: DispatchCallback) =
        callback.run(this, event, commandCode, commandSet)

    companion object {
        /** A callback that hands the player to [step] (a merged callback such as CallbackAdapter). */
        @JvmStatic
        fun wrapCallback(step: consumers.Sink): DispatchCallback = DispatchCallback { player, _, _, _ -> step.accept(player) }
    }
}
