package app.internal

/** The Facebook SDK's debug log (com.facebook.internal.Utility.logd). */
object SdkUtils {
    @JvmStatic
    fun logd(tag: String, e: Exception) = com.facebook.internal.Utility.logd(tag, e)
}
