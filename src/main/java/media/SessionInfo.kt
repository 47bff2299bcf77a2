package media

/** A media session's view of the controllers connected to it. */
class SessionInfo {
    /** One connected controller, by its package and uid. */
    class ControllerInfo(val packageName: String, val uid: Int)
}
