package app.streaming

/** A streaming source's posted step: [execute] runs it. */
class StreamTask(private val step: Runnable) {
    fun execute() = step.run()
}
