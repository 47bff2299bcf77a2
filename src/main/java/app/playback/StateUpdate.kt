package app.playback

/** A player state a session's listeners are told of. */
class StateUpdate(@JvmField val state: Int)
