package session

/** The session service's binder stub: which commands each controller may send, and the session it serves. */
class SessionServiceStub(val sessionImpl: SessionImpl, val commandChecker: CommandChecker) {
    fun interface CommandChecker {
        fun isCommandAllowed(commandCode: Int, controller: SessionBase.ControllerEntry): Boolean
    }
}
