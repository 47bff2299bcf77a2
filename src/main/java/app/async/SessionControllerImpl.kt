package app.async

/** A controller's implementation: its binder identity ([controllerStub]) and the value it last asked the session to set. */
class SessionControllerImpl(@JvmField val controllerStub: Any?) {
    @JvmField var requestedValue: Any? = null

    /** A call this controller makes on the remote session. */
    class RemoteCall(@JvmField val controller: SessionControllerImpl)

    /** A command sent to the remote session's binder. */
    fun interface RemoteCommand {
        @Throws(android.os.RemoteException::class)
        fun run(receiver: PlayerCommandReceiver, seq: Int)
    }
}
