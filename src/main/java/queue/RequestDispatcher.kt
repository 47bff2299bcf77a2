package queue

/** Dispatches request results; a [Pending] request's listener gets its result. */
class RequestDispatcher {
    class Pending(@JvmField val listener: Listener)

    fun interface Listener {
        fun onResult(result: String)
    }
}
