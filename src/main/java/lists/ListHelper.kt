package lists

/** List helpers. */
object ListHelper {
    /** A new list holding the same items (so an adapter gets a list it does not hold yet). */
    @JvmStatic
    fun <T> copyList(list: List<T>): MutableList<T> = ArrayList(list)
}
