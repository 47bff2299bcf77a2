package session

/** A controller's connection to the session's player; a [PendingCall] waits until it is connected. */
object PlayerConnection {
    fun interface PendingCall : Runnable
}
