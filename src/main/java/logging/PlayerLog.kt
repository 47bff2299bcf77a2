package logging

/** media3's Log under the name the player's runnables log by. */
object PlayerLog {
    @JvmStatic
    fun e(tag: String, message: String, throwable: Throwable?) = androidx.media3.common.util.Log.e(tag, message, throwable)
}
