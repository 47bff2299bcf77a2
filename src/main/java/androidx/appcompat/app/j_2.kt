package androidx.appcompat.app

/**
 * An event step R8 merged into one call: puts [value] under [key] in the event's map and starts
 * the text of the next value with [start] (BucketSwipeEventJob's source path).
 */
object j_2 {
    @JvmStatic
    fun d(map: HashMap<String, String>, key: String, value: String?, start: String): StringBuilder {
        map[key] = value ?: ""
        return StringBuilder(start)
    }
}
