package app.engine

/** The items a player holds at one moment, handed to its listeners (ResultDispatcher kind 4). */
class PlaybackSnapshot(@JvmField val items: List<Any?>)
