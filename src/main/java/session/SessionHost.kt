package session

/** A media session's host; ControllerInfo is one controller connected to it. */
class SessionHost {
    class ControllerInfo(val packageName: String, val uid: Int)
}
