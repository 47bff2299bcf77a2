package app.async

/** The session's shared state code, as its posted steps read it. */
object SessionHelper {
    @JvmField var stateCode = 0
}
