package sessiontasks

import session.SessionHost
import session.SessionImpl

/** A session task for a controller (kind 6: the controller's command is taken by the session). */
class SessionRunnable(val kind: Int, val session: SessionImpl, val controller: SessionHost.ControllerInfo) : Runnable {
    override fun run() {
        session.legacyCommands.add(controller to kind)
    }
}
