package app.player

/** The player's state when an event happened: the item and the position in it (ms). */
class PlaybackInfo(val index: Int, val positionMs: Long)
