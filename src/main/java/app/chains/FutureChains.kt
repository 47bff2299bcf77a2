package app.chains

import app.adapters.FutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

/** Passes one future's outcome on to a result sink. */
object FutureChains {
    /** Once [future] completes, its value goes to [sink] (a failed or cancelled future gives null). */
    @JvmStatic
    fun propagate(propagateCancel: Boolean, future: ListenableFuture<*>, sink: FutureAdapter.ResultSink, executor: Executor) {
        future.addListener({
            val value = try {
                future.get()
            } catch (e: ExecutionException) {
                null
            } catch (e: java.util.concurrent.CancellationException) {
                null
            }
            sink.set(value)
        }, executor)
    }
}
