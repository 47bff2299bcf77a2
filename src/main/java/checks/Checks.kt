package checks

/** Argument checks. */
object Checks {
    /** Throws when the value is null. */
    @JvmStatic
    fun verify(value: Any?): Any = value ?: throw NullPointerException()
}
