package registry

/**
 * The name the merged callback classes give Kotlin's one-argument function type: an Event is
 * invoked with one value (kotlin.jvm.functions.Function1).
 */
interface OutputRegistry {
    interface Event<T> : (T) -> Unit
}
