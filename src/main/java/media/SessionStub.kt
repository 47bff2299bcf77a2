package media

import concurrent.PendingResult

/** The session's binder stub: it runs each controller's request as a [ControllerTask]. */
class SessionStub {
    fun interface ControllerTask {
        fun buildRequest(session: SessionImpl, controller: SessionInfo.ControllerInfo, sequence: Int): PendingResult<*>
    }
}
