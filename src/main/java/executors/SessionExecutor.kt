package executors

import java.util.concurrent.Executor
import session.SessionImpl

/** Runs work on the session's application thread. */
class SessionExecutor(private val sessionImpl: SessionImpl, private val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        sessionImpl.applicationHandler.post(command)
    }
}
