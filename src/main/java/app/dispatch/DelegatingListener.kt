package app.dispatch

class DelegatingListener<T> : e2.a_2<T> {
    var listener: e2.a_2<T>? = null

    /**
     * Throws until a listener is assigned; the current listener is read at each call, so it can be
     * replaced at any time.
     */
    override fun accept(arg: T) {
        (listener ?: throw NullPointerException("Listener is not set.")).accept(arg)
    }
}
