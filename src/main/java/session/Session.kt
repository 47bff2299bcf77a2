package session

/** A media session; a [ControllerEntry] (or [Controller]) is one controller connected to it. */
open class Session {
    class ControllerEntry(val packageName: String, val uid: Int) {
        /** The controller's callback, by which the session answers it (the connection tracker's key). */
        var callback: Any? = null
    }

    class Controller(val packageName: String, val uid: Int)
}
