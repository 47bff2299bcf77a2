package callbacks

/** Runs UI-thread work for the session recorder; its [Callback] hears when a piece of work failed. */
class WorkHandler {
    fun interface Callback {
        fun onWorkFailed(error: Exception)
    }
}
