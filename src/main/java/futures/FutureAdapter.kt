package futures

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * androidx's CallbackToFutureAdapter under the name the camera callbacks use: a [Resolver] is
 * handed a [Completer] that finishes the future.
 */
object FutureAdapter {
    fun interface Resolver {
        fun attachCompleter(completer: Completer): Any?
    }

    class Completer(private val completer: CallbackToFutureAdapter.Completer<Any?>) {
        fun set(value: Any?): Boolean = completer.set(value)

        fun fail(error: Throwable): Boolean = completer.setException(error)
    }
}
