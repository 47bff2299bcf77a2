package events

/**
 * The name PlayableLoadObserver gives Kotlin's one-argument function type
 * (kotlin.jvm.functions.Function1), as registry.OutputRegistry.Event: a ResultListener is invoked
 * with one value.
 */
interface OutputRegistry {
    interface ResultListener : (Any?) -> Unit
}
