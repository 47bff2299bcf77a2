package components

/** A component container: [resolveSet] gives every registered component of a type. */
fun interface ModelOptions {
    fun resolveSet(type: Class<*>): Set<Any?>
}
