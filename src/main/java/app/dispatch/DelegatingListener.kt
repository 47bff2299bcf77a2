/*
 * Forwards each accepted value to a replaceable listener, throwing NullPointerException while none
 * is set.
 */
package app.dispatch

import androidx.core.util.Consumer

class DelegatingListener<T> : Consumer<T> {
    var listener: Consumer<T>? = null

    override fun accept(arg: T) {
        (listener ?: throw NullPointerException("Listener is not set.")).accept(arg)
    }
}
