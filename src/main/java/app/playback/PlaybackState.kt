package app.playback

/** A player's state as its listeners are told it: the [state] code and whether play is [enabled]. */
class PlaybackState(@JvmField val state: Int, @JvmField val enabled: Boolean)
