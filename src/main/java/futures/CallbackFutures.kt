package futures

import androidx.concurrent.futures.CallbackToFutureAdapter

/** androidx's CallbackToFutureAdapter under the name the session callbacks use. */
object CallbackFutures {
    fun interface Resolver {
        fun attachCompleter(completer: Completer): Any?
    }

    /** Finishes the future: [set] with a value, [setException] with a failure. */
    class Completer(private val completer: CallbackToFutureAdapter.Completer<Any?>) {
        fun set(value: Any?): Boolean = completer.set(value)

        fun setException(error: Throwable): Boolean = completer.setException(error)
    }
}
