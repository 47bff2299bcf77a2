package app.async

import app.concurrent.PendingResult

/** Runs controllers' requests on the session as [ControllerTask]s, with their [TaskState]. */
class MediaSessionCallbackHelper(@JvmField val player: MediaSessionPlayer) {
    fun interface ControllerTask {
        fun execute(state: MediaSessionState, event: ControllerRegistry.PlaybackEvent, sequence: Int): PendingResult<*>
    }

    /** What the task's continuation needs after the task ran. */
    class TaskState(val sequence: Int)
}
