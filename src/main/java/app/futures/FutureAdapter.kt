package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter

/** androidx's CallbackToFutureAdapter under the name the session callbacks use. */
object FutureAdapter {
    fun interface CompleterCallback<T> {
        fun attachCompleter(completer: ResultHandle<T>): Any?
    }

    /** Finishes the future. */
    class ResultHandle<T>(private val completer: CallbackToFutureAdapter.Completer<T>) {
        fun set(value: T): Boolean = completer.set(value)

        fun setException(error: Throwable): Boolean = completer.setException(error)
    }
}
