package app.lifecycle

/**
 * Mutable [CreationExtras] implementation. Use [set] to add a value to it for a specific [Key].
 */
class MutableCreationExtras(
    initialExtras: CreationExtras = Empty
) : CreationExtras() {

    /**
     * Copies the entries of the source extras into this instance, so a later set here does not
     * touch the source's own map.
     */
    init {
        extras.putAll(initialExtras.extras)
    }

    operator fun <T> get(key: Key<T>): T? {
        // An absent key, or a stored value that does not match T, yields null.
        return extras[key] as? T
    }

    operator fun <T> set(key: Key<T>, value: T) {
        extras[key] = value
    }
}
