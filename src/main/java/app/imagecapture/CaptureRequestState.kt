package app.imagecapture

import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.Executor

/** One capture request in flight: aborted or not, its capture future, and the pipeline its result goes to. */
class CaptureRequestState(@JvmField val pipeline: Pipeline) {
    @JvmField var isAborted = false
    @JvmField val captureFuture: SettableFuture<Any?> = SettableFuture.create()
    @JvmField var completed = false

    fun markComplete() {
        completed = true
    }

    /** Where a captured image goes. */
    interface Pipeline {
        fun getExecutor(): Executor
        fun onFinalResult(image: androidx.camera.core.d_2)
    }
}
