package app.tasks

/** A capture session's queued step; [process] runs it with the task it belongs to. */
open class SessionTask(private val step: (SessionTask) -> Unit) {
    fun process(task: SessionTask) = step(task)

    /** Where the task publishes its session's data (DispatchRunnable2 kind 1). */
    lateinit var sessionStore: SessionStore

    /** The registry of sessions the task is pending or open in; it leaves both when its session event comes. */
    var registry = Registry()

    class Registry {
        val lock = Any()
        val pendingSessions = LinkedHashSet<SessionTask>()
        val openSessions = LinkedHashSet<SessionTask>()
    }

    /** Told the session's events (DispatchTask kind 1). */
    fun interface StateCallback {
        fun onSessionEvent(data: SessionData)
    }

    lateinit var stateCallback: StateCallback

    /** The last session event the task handled. */
    var lastEvent: SessionData? = null
        private set

    open fun handleSessionEvent(data: SessionData) {
        lastEvent = data
    }
}
