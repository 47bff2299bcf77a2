package app.precondition

/** androidx's Preconditions under the name the merged dispatchers use. */
object Conditions {
    @JvmStatic
    fun checkArgument(expression: Boolean, message: Any?) {
        androidx.core.util.Preconditions.checkArgument(expression, message ?: "")
    }
}
