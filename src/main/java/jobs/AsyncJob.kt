package jobs

/** Work that ends later; [onCompletion] is told its result or failure once it ends. */
abstract class AsyncJob {
    abstract fun onCompletion(callback: Callback)

    interface Callback {
        fun onResult(value: Any?)

        fun onFailure(error: Throwable)
    }
}
