package results

/** Delivers a result to its callback. */
class ResultDispatcher {
    class ResultCallbackImpl(private val callback: () -> Unit) {
        fun deliver() = callback()
    }
}
