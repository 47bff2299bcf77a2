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

    interface Callback {
        fun setRating(session: Session, controller: Session.ControllerEntry, mediaId: String, rating: UserRating): ResultFuture<*>
    }
}
