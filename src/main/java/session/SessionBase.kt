package session

/** The session's base: the record it keeps of a connected controller. */
class SessionBase {
    class ControllerEntry(val packageName: String, val uid: Int)
}
