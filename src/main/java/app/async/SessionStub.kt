package app.async

/** The session's binder stub: a [ControllerTask] runs a controller's request on the session. */
class SessionStub {
    fun interface ControllerTask {
        fun run(session: Any?, controller: SessionCore.ControllerInfo, items: List<*>)
    }

    /** A controller's command waiting for the session: who sent it, its sequence number and command code. */
    class PendingCommand(val controller: MediaSessionApi.ClientInfo, val sequence: Int, val commandCode: Int, val command: Any)

    val pending = ArrayList<PendingCommand>()

    /** Queues a controller's command for the session to run. */
    fun dispatchCommand(controller: MediaSessionApi.ClientInfo, sequence: Int, commandCode: Int, command: Any) {
        pending.add(PendingCommand(controller, sequence, commandCode, command))
    }

    companion object {
        /** A command as the stub queues it. */
        fun wrapCommand(command: Any): Any = command
    }
}
