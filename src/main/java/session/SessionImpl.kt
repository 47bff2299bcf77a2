package session

import android.os.Bundle
import concurrent.ResultFuture
import player.UserRating

/** A media session's implementation: the app's [callback] answers its controllers' requests. */
abstract class SessionImpl(val session: Session, val callback: Callback) {
    /** The controller info the app's callback sees for a connected controller. */
    open fun resolveController(entry: Session.ControllerEntry): Session.ControllerEntry = entry

    /** The session's binder stub. */
    abstract val sessionStub: SessionStub

    /** The application thread's handler, where results reach the controllers. */
    abstract val applicationHandler: android.os.Handler

    /** Runs the task for the controller; the result tells when it ran. */
    abstract fun runForController(controller: Session.Controller, task: Runnable): results.PendingResult

    /** Runs the app's custom command for the controller. */
    abstract fun dispatchCommand(args: Bundle, controller: Session.ControllerEntry, command: CustomCommand): ResultFuture<*>

    /** The controllers whose requests the session has taken. */
    val trackedControllers = ArrayList<SessionBase.ControllerEntry>()

    open fun trackController(controller: SessionBase.ControllerEntry) {
        if (controller !in trackedControllers) trackedControllers.add(controller)
    }

    /** Holds the session's player: [PlayerHolder.readyFuture] completes once it is ready. */
    val playerHolder = PlayerHolder()

    class PlayerHolder {
        val ready: com.google.common.util.concurrent.SettableFuture<Any?> = com.google.common.util.concurrent.SettableFuture.create()

        fun readyFuture(): com.google.common.util.concurrent.ListenableFuture<Any?> = ready
    }

    /** A controller's request (by its argument, e.g. a media id) once the player is ready. */
    open fun onControllerRequest(controller: SessionBase.ControllerEntry, argument: String) {
    }

    /** The results handed back to each controller, in order. */
    val deliveredResults = HashMap<SessionBase.ControllerEntry, MutableList<SessionResult>>()

    open fun deliverResult(controller: SessionBase.ControllerEntry, result: SessionResult) {
        deliveredResults.getOrPut(controller) { ArrayList() }.add(result)
    }

    /** The commands legacy controllers sent, each with its controller (TaskDispatchRunnable kind 8). */
    val legacyCommands = ArrayList<Pair<SessionHost.ControllerInfo, Int>>()

    /** Runs a legacy controller's command: its task, with the command code and command set. */
    fun dispatchCommand(controller: SessionHost.ControllerInfo, commandCode: Int, commandSet: Int, task: Runnable) = task.run()

    companion object {
        /** A session task as the legacy stub runs it. */
        @JvmStatic
        fun wrapTask(task: Runnable): Runnable = task

        /** The result if it is done and did not fail; null otherwise. */
        fun getResultOrNull(result: results.PendingResult): Any? =
            if (!result.isDone || result.isCancelled) null else try {
                result.get()
            } catch (e: java.util.concurrent.ExecutionException) {
                null
            }
    }

    interface Callback {
        fun setRating(session: Session, controller: Session.ControllerEntry, mediaId: String, rating: UserRating): ResultFuture<*>
    }
}
