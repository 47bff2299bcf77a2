package app.listeners

import app.async.PlayerEvent

/** The merged callbacks' roles for a session's controller state. */
object OutputRegistry {
    /** Told of the commands a controller now asks for. */
    interface ResultListener<T> {
        fun updatePlayerState(event: PlayerEvent)
    }

    /** Handed each listener of the player in turn. */
    interface ResultHandler<T> {
        fun invoke(dispatchable: Any?)
    }
}
