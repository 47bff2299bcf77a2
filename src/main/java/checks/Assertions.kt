package checks

/** media3's Assertions. */
object Assertions {
    @JvmStatic
    fun checkState(expression: Boolean) = androidx.media3.common.util.Assertions.checkState(expression)

    @JvmStatic
    fun <T> checkNotNull(reference: T?, message: Any): T = androidx.media3.common.util.Assertions.checkNotNull(reference, message)
}
