package app.executors

import java.util.concurrent.Executor

/** An executor that runs each task at once on the calling thread. */
object DirectExecutors {
    @JvmStatic
    fun direct(): Executor = Executor { it.run() }
}
