package util

/** A state check with its message first (as the capture pipeline calls it). */
object Preconditions {
    @JvmStatic
    fun checkState(message: String, expression: Boolean) = check(expression) { message }
}
