package app.compat

/** The legacy media browser service: a [Result] answers a browser's request once. */
class BrowserService {
    fun interface Result<T> {
        fun sendResult(result: T?)
    }
}
