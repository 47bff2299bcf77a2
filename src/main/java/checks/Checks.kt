package checks

/** Argument checks. */
object Checks {
    /** Throws when the value is null. */
    @JvmStatic
    fun verify(value: Any?): Any = value ?: throw NullPointerException()

    /** Throws with the message when the value is null. */
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)

    /** Throws when the state does not hold. */
    @JvmStatic
    fun checkState(state: Boolean) {
        if (!state) throw IllegalStateException()
    }
}
