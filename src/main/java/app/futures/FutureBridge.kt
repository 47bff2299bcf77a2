package app.futures

/** Completes a future from a callback. */
object FutureBridge {
    fun interface Completer<T> {
        fun set(value: T): Boolean
    }
}
