package util

/** Kotlin's MutableList.removeAll(predicate) under the name the Clarity frame listener calls. */
object CollectionUtils {
    @JvmStatic
    fun <T> removeMatching(list: MutableList<T>, predicate: (T) -> Boolean): Boolean = list.removeAll(predicate)
}
