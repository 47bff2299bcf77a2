package safety

import callbacks.WorkHandler

/** A piece of work run safely: a failure goes to [onError] and [callback] and gives no result. */
class SafeWork(
    private val logic: () -> Boolean,
    private val rethrow: Boolean,
    private val onError: ((Exception) -> Unit)?,
    private val callback: WorkHandler.Callback?
) {
    fun invoke(): Boolean? = try {
        logic()
    } catch (e: Exception) {
        onError?.invoke(e)
        callback?.onWorkFailed(e)
        if (rethrow) throw e
        null
    }
}
