package androidx.savedstate

/**
 * The saved-state registry's state under its R8 name, as its lifecycle observer
 * (SavedStateLifecycleObserver) keeps it: f, whether saving state is allowed now, which holds
 * between ON_START and ON_STOP. The served SavedStateRegistry keeps this flag private.
 */
open class a_2 {
    @JvmField
    var f = false
}
