package session

/** A media session; a [ControllerEntry] (or [Controller]) is one controller connected to it. */
open class Session {
    class ControllerEntry(val packageName: String, val uid: Int)

    class Controller(val packageName: String, val uid: Int)
}
