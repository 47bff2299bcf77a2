package app.inject

/** Gives a value on demand. */
fun interface Provider<T> {
    fun get(): T
}
