package app.async

/** A session task's failed result, by error code (-100: the session was released). */
class MediaErrorHandler(val resultCode: Int)
