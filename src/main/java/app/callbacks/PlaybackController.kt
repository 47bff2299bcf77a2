package app.callbacks

/**
 * The player analytics listener that the merged callbacks hand a player event to, with the
 * listener that saw it.
 */
interface PlaybackController {
    interface PlaybackListener

    fun onStateFlagChanged(listener: PlaybackListener, flag: Boolean)
}
