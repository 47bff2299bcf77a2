package app.async

import app.concurrent.PendingResult

/** Runs controllers' requests on the session as [ControllerTask]s, with their [TaskState]. */
object MediaSessionCallbackHelper {
    /** Told of a player state update for a controller's [PlayerEvent]. */
    fun interface Listener {
        fun applyUpdates(p1: PlayerEvent)
    }

    fun interface ControllerTask {
        fun execute(state: MediaSessionState, event: ControllerRegistry.PlaybackEvent, sequence: Int): PendingResult<*>
    }

    /** What the task's continuation needs after the task ran. */
    class TaskState(val sequence: Int)
}
