package session

/** A session's controller; a [Listener] is told of its events. */
interface SessionController {
    interface Listener
}
