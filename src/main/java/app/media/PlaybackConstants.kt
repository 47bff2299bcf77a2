package app.media

import app.concurrent.PendingResult
import app.concurrent.PendingResults

/** The session's result helpers: [chainAsync] maps a task's result through its continuation. */
object PlaybackConstants {
    /** String.format with the invariant (US) locale, as media3's codec strings are built. */
    @JvmStatic
    fun format(format: String, vararg args: Any?): String = String.format(java.util.Locale.US, format, *args)

    @JvmStatic
    fun chainAsync(result: PendingResult<*>, continuation: (Any?) -> Any?): PendingResult<*> {
        val chained = PendingResults.Settable<Any?>()
        result.addListener({
            try {
                chained.set(continuation(result.get()))
            } catch (e: Exception) {
                chained.setException(e)
            }
        }, { it.run() })
        return chained
    }
}
