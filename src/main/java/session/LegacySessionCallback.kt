package session

/** A media session's callback for legacy controllers, over the session's implementation. */
class LegacySessionCallback(val sessionImpl: SessionImpl)
