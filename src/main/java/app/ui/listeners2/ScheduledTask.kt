package app.ui.listeners2

/** A step posted to run later: DeferredAction kind 5 hands it to [execute], which runs it. */
fun interface ScheduledTask {
    fun run()

    companion object {
        @JvmStatic
        fun execute(task: ScheduledTask) = task.run()
    }
}
