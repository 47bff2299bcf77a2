package media.common

/** media3's Log under the name the session runnables warn by. */
object MediaLog {
    @JvmStatic
    fun warn(tag: String, message: String, throwable: Throwable?) = androidx.media3.common.util.Log.w(tag, message, throwable)
}
