package app.listeners

/** Null-safe equality as the player's state compares its command sets (media3's Util.areEqual). */
object CompareUtils {
    @JvmStatic
    fun areEqual(a: Any?, b: Any?): Boolean = a == b
}
