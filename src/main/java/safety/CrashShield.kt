package safety

/** The crash shield under the name the feature start uses (o9.a_2 holds the marks). */
object CrashShield {
    @JvmStatic
    fun isDisabled(owner: Any): Boolean = o9.a_2.b(owner)

    @JvmStatic
    fun handle(owner: Any, error: Throwable) = o9.a_2.a(owner, error)
}
