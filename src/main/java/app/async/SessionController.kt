package app.async

/** A media session's controller; [release] ends its connection. */
open class SessionController {
    @Volatile
    var released = false
        private set

    open fun release() {
        released = true
    }
}
