package app.async

/** A media session's core; [ControllerInfo] is one connected controller. */
class SessionCore {
    class ControllerInfo(val packageName: String, val uid: Int)
}
