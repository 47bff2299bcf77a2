package app.tasks

/** A capture session's queued step; [process] runs it with the task it belongs to. */
open class SessionTask(private val step: (SessionTask) -> Unit) {
    fun process(task: SessionTask) = step(task)

    /** Where the task publishes its session's data (DispatchRunnable2 kind 1). */
    lateinit var sessionStore: SessionStore
}
