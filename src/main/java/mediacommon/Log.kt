package mediacommon

/** media3's Log under the name the session runnables warn by. */
object Log {
    @JvmStatic
    fun warn(tag: String, message: String, throwable: Throwable?) = androidx.media3.common.util.Log.w(tag, message, throwable)
}
