package app.dispatch

/** A merged callback as the player's listener set hands it each listener in turn (media3's ListenerSet.Event). */
interface Dispatcher {
    fun invoke(dispatchable: Any?)
}
