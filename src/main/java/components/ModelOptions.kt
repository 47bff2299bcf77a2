package components

/** A component container: [resolveSet] gives every registered component of a type. */
fun interface ModelOptions {
    fun resolveSet(type: Class<*>): Set<Any?>

    /** One registered component of a type, or null. */
    fun resolve(type: Class<*>): Any? = resolveSet(type).firstOrNull()
}
