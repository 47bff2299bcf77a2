package e2

/**
 * androidx.core's Consumer under its R8 name, as DelegatingListener implements and holds it.
 */
fun interface a_2<T> : androidx.core.util.Consumer<T>
