package crash

/** The crash shield under the name the purchase steps use (o9.a_2 holds the marks). */
object CrashUtils {
    @JvmStatic
    fun isCrashing(owner: Any): Boolean = o9.a_2.b(owner)

    @JvmStatic
    fun handle(owner: Any, error: Throwable) = o9.a_2.a(owner, error)
}
