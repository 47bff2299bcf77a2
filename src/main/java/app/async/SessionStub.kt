package app.async

/** The session's binder stub: a [ControllerTask] runs a controller's request on the session. */
class SessionStub {
    fun interface ControllerTask {
        fun run(session: Any?, controller: SessionCore.ControllerInfo, items: List<*>)
    }
}
