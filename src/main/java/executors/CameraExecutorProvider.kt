package executors

import java.util.concurrent.Executor

/** The camera code's executors. */
object CameraExecutorProvider {
    /** Runs each task on the calling thread. */
    @JvmStatic
    fun directExecutor(): Executor = Executor { it.run() }
}
