package session

/** Runs a step on a controller when the session's state reaches it. */
object ControllerBinder {
    fun interface Action {
        fun applyTo(controller: ControllerImpl)
    }
}
