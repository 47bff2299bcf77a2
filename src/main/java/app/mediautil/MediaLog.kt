package app.mediautil

/** media3's log, as the session's posted steps call it. */
object MediaLog {
    @JvmStatic
    fun warn(tag: String, message: String, throwable: Throwable?) = androidx.media3.common.util.Log.w(tag, message, throwable)
}
