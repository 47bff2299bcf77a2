package session

/** A media session; a [ControllerEntry] is one controller connected to it. */
open class Session {
    class ControllerEntry(val packageName: String, val uid: Int)
}
