package app.executors

import java.util.concurrent.Executor

/** The camera code's executors: [directExecutor] runs each task on the calling thread. */
object CameraExecutors {
    @JvmStatic
    fun directExecutor(): Executor = Executor { it.run() }
}
