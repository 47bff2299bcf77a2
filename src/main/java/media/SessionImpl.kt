package media

/** A media session's implementation. */
open class SessionImpl
