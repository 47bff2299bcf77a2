package app.adapters

/** Ties a stage's result to a future's completer. */
object FutureAdapter {
    /** Where a result goes once it is known. */
    fun interface ResultSink {
        fun set(value: Any?)
    }

    /** Hands a future's result to whoever completes it; returns a label for the future. */
    fun interface Resolver {
        fun attach(sink: ResultSink): Any?
    }

    /** A future the [resolver] completes through its sink. */
    @JvmStatic
    fun toFuture(resolver: Resolver): com.google.common.util.concurrent.ListenableFuture<Any?> {
        val future = com.google.common.util.concurrent.SettableFuture.create<Any?>()
        resolver.attach(ResultSink { future.set(it) })
        return future
    }
}
