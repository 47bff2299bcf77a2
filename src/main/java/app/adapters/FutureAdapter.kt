package app.adapters

/** Ties a stage's result to a future's completer. */
object FutureAdapter {
    /** Where a result goes once it is known. */
    fun interface ResultSink {
        fun set(value: Any?)
    }
}
