package media

/** A media controller's implementation: [controllerStub] is its binder identity; [refresh] reloads its state. */
open class ControllerImpl(@JvmField val controllerStub: Any?) {
    @Volatile
    var refreshCount = 0
        private set

    fun refresh() {
        refreshCount++
    }

    /** A call made on the session's binder. */
    fun interface RemoteTask {
        @Throws(android.os.RemoteException::class)
        fun pushSurface(binder: SessionBinder, sequence: Int)
    }
}
