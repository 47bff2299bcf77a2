/*
 * Holds one cached thread pool for the process, created on the first getExecutor call. It also
 * holds a Handler that posts work to the main thread's looper.
 */
package push2

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ExecutorHolder {

    /**
     * Kotlin's default lazy is synchronized, so racing first calls still create a single pool.
     */
    private val executorHolder = lazy {
        Executors.newCachedThreadPool()
    }

    fun getExecutor(): ExecutorService = executorHolder.value

    val mainHandler = Handler(Looper.getMainLooper())
}
