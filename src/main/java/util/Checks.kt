package util

/** Guava's Preconditions.checkNotNull under the name the session runnables call. */
object Checks {
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: Any): T = com.google.common.base.Preconditions.checkNotNull(value, message)
}
