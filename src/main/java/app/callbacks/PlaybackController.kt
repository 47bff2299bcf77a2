package app.callbacks

/**
 * The player analytics listener that the merged callbacks hand a player event to, with the
 * listener that saw it.
 */
interface PlaybackController {
    interface PlaybackListener

    /** The player's format changed for [listener] (OtpVerifyCallback's player kind hands it on). */
    fun onFormatChanged(listener: PlaybackListener, format: player.Format) {}

    fun onStateFlagChanged(listener: PlaybackListener, flag: Boolean)

    /* The player events the merged callback (MultiCallback) hands on, each to this listener. */
    fun onPlaybackEvent()
    fun onPlaybackReset()
    fun onArgsChanged(listener: PlaybackListener, args: app.ui.observer.ListenerArgs)
    fun onSearchResult(listener: PlaybackListener, result: player.SearchResult)
    fun onSearchResultHandled()

    /* A load-state event (PlayableLoadObserver's listener call): the listener prepares, then hears the flag. */
    fun prepare()
    fun notifyListener(listener: PlaybackListener, flag: Boolean)
}
