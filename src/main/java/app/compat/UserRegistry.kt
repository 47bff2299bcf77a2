package app.compat

/** The media framework's record of who asks a session for something. */
object UserRegistry {
    class RemoteUser(val packageName: String, val pid: Int, val uid: Int)
}
