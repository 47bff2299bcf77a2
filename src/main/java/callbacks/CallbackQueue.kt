package callbacks

/** Queued callbacks: each task runs its callback when executed. */
class CallbackQueue {
    fun interface CallbackTask {
        fun execute()
    }
}
