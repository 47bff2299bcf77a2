package util

/** Null-safe equality, as the hash tables and the session's state comparisons use it. */
object Equality {
    @JvmStatic
    fun equal(a: Any?, b: Any?): Boolean = a == b

    @JvmStatic
    fun areEqual(a: Any?, b: Any?): Boolean = a == b
}
