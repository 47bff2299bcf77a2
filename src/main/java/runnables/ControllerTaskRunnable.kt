package runnables

import session.SessionBase
import session.SessionImpl

/** A controller's request run on the session once its player is ready (kind 1: by media id). */
class ControllerTaskRunnable(
    private val sessionImpl: SessionImpl,
    private val controller: SessionBase.ControllerEntry,
    private val argument: String,
    private val kind: Int
) : Runnable {
    override fun run() {
        sessionImpl.onControllerRequest(controller, argument)
    }
}
