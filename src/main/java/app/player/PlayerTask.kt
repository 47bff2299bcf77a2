package app.player

/** A player command sent to the session, by its command code. */
class PlayerTask(@JvmField val commandCode: Int)
