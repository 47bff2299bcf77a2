package app.async

import app.concurrent.PendingResult

/** Runs controllers' requests on the session as [ControllerTask]s, with their [TaskState]. */
class MediaSessionCallbackHelper(@JvmField val player: MediaSessionPlayer) {
    fun interface ControllerTask {
        fun execute(state: MediaSessionState, event: ControllerRegistry.PlaybackEvent, sequence: Int): PendingResult<*>
    }

    /** What the task's continuation needs after the task ran. */
    class TaskState(val sequence: Int)

    /** A controller's request run on the session's implementation, answered by a future. */
    fun interface SessionTask {
        fun runTask(w2_: session.Itype50PagerAdapter, e_: MediaSessionPlayer.PlaybackEvent, i: Int): concurrent.ResultFuture<*>
    }

    /** Told of a player state update for a controller's [PlayerEvent]. */
    fun interface Listener {
        fun applyUpdates(p1: PlayerEvent)
    }
}
