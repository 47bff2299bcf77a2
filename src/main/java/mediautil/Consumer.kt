package mediautil

/** Takes a value (a pending call to run, a listener to tell). */
fun interface Consumer<T> {
    fun accept(value: T)
}
