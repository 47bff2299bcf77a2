package common

import concurrent.SettableResult
import results.PendingResult
import session.ResultFallback

/** Puts a pending result into a settable one once it is done, or the fallback's value if it failed. */
class ForwardingTask(
    private val holder: SettableResult<Any?>,
    private val pending: PendingResult,
    private val fallback: ResultFallback,
    private val kind: Int
) : Runnable {
    override fun run() {
        pending.addListener({
            val value = try {
                pending.get()
            } catch (e: Exception) {
                fallback.valueFor(e)
            }
            holder.set(value)
        }, { it.run() })
    }
}
