package androidx.savedstate

/**
 * The saved-state registry under its R8 name, with the one member its lifecycle observer
 * (lifecycle.savedstate.SavedStateLifecycleObserver) sets: [f], whether state may be saved now
 * (between the owner's start and stop). The served SavedStateRegistry keeps that flag internal.
 */
class a_2 {
    @JvmField
    var f: Boolean = true
}
