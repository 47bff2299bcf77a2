package app.playercmd

/** A player command given by its number. */
class IndexedCommand(@JvmField val command: Int)
