package session

/** The session service's binder stub: which commands each controller may send, and the session it serves. */
class SessionServiceStub(val sessionImpl: SessionImpl, val commandChecker: CommandChecker) {
    fun interface CommandChecker {
        fun isCommandAllowed(commandCode: Int, controller: SessionBase.ControllerEntry): Boolean
    }

    /** The connected controllers, and the callback binder each was registered with. */
    val controllers = ConnectedControllers()

    class ConnectedControllers {
        private val all = LinkedHashMap<app.async.SessionCore.ControllerInfo, android.os.IBinder?>()

        @Synchronized
        fun addController(controller: app.async.SessionCore.ControllerInfo, binder: android.os.IBinder? = null) {
            all[controller] = binder
        }

        @Synchronized
        fun getController(binder: android.os.IBinder): app.async.SessionCore.ControllerInfo? =
            all.entries.firstOrNull { it.value == binder }?.key

        @Synchronized
        fun removeController(controller: app.async.SessionCore.ControllerInfo) {
            all.remove(controller)
        }
    }
}
