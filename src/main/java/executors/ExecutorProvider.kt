package executors

import java.util.concurrent.Executor

/** The camera code's executors: [immediate] runs each task on the calling thread. */
object ExecutorProvider {
    @JvmStatic
    fun immediate(): Executor = CameraExecutorProvider.directExecutor()
}
