package components

/** A component factory: makes its component from the container's [ModelOptions]. */
fun interface Resettable {
    fun create(options: ModelOptions): Any
}
