package app.usecase

import app.futures.PendingResult
import com.google.common.util.concurrent.AbstractFuture

/** A surface handed over later; [close] ends it and [terminationFuture] tells when it is gone. */
open class DeferredSurface {
    private val termination = Termination()

    @Volatile
    var closed = false
        private set

    open fun close() {
        closed = true
        termination.done()
    }

    fun terminationFuture(): PendingResult<*> = termination

    private class Termination : AbstractFuture<Any?>(), PendingResult<Any?> {
        fun done() = set(null)
    }
}
