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

    /** A controller's player task waiting for the session. */
    class ControllerTaskEntry(val controller: SessionCore.ControllerInfo, val sequence: Int, val commandCode: Int, val task: Any)
    val controllerTasks = ArrayList<ControllerTaskEntry>()

    /** Queues a controller's player task for the session to run. */
    fun dispatchControllerTask(controller: SessionCore.ControllerInfo, sequence: Int, commandCode: Int, task: Any) {
        controllerTasks.add(ControllerTaskEntry(controller, sequence, commandCode, task))
    }

    companion object {
        /** A player task as the stub queues it. */
        @JvmStatic
        fun toSessionTask(task: Any): Any = task

        /** A command as the stub queues it. */
        fun wrapCommand(command: Any): Any = command
    }
}
