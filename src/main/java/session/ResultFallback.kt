package session

/** What a forwarded result gives when the session's call failed: [kind] 0 gives null. */
class ResultFallback(val kind: Int) {
    fun valueFor(error: Throwable): Any? = null
}
