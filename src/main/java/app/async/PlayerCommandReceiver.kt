package app.async

/** The remote session's binder: takes a controller's command with its sequence number and value. */
fun interface PlayerCommandReceiver {
    @Throws(android.os.RemoteException::class)
    fun sendCommand(controller: Any?, seq: Int, value: Any?)
}
