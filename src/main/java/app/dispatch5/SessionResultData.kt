package app.dispatch5

/** The session's timeline result its controllers are told of: the items it lists. */
class SessionResultData(@JvmField val items: List<Any?>)
