package app.ui.observer

/** A player message's target failed while handling it (media3 ExoPlaybackException). */
class PlaybackMessageException(message: String, cause: Throwable? = null) : Exception(message, cause)
