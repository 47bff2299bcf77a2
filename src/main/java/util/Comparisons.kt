package util

/** Equality that takes nulls (two nulls are equal). */
object Comparisons {
    @JvmStatic
    fun areEqual(a: Any?, b: Any?): Boolean = a == b
}
