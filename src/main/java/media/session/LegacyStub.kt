package media.session

import consumers.Sink

/**
 * A media session's stub for legacy (MediaSessionCompat) controllers: a controller's command runs
 * its task on the session's player, with the command code and the controller's command set.
 */
class LegacyStub(var player: Any? = null) {
    /** A task run for a controller's command. */
    fun interface Task {
        fun run(player: Any?, controller: SessionHost.Controller, commandCode: Int, commandSet: Int)
    }

    fun dispatchCommand(controller: SessionHost.Controller, commandCode: Int, commandSet: Int, task: Task) {
        task.run(player, controller, commandCode, commandSet)
    }

    companion object {
        /** A task that hands the session's player to [step] (a merged callback: CallbackAdapter pauses it). */
        @JvmStatic
        fun wrapTask(step: Sink): Task = Task { player, _, _, _ -> step.accept(player) }
    }
}
