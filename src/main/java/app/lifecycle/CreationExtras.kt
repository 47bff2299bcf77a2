package app.lifecycle

/**
 * lifecycle-viewmodel's CreationExtras under the names MutableCreationExtras uses: the extras map
 * it copies from and writes to, the Key type of its entries, and Empty, the extras with no entry.
 * The served class keeps its map internal, so MutableCreationExtras cannot reach it there.
 */
abstract class CreationExtras {
    val extras: MutableMap<Key<*>, Any?> = mutableMapOf()
}

/** The key of one entry of [CreationExtras]. */
interface Key<T>

/** Extras with no entry. */
object Empty : CreationExtras()
