package app.playerinfo

/** The session's player information as its listeners read it: the flag they are told of. */
class PlayerInfo(@JvmField val status: Boolean)
