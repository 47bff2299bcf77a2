package app.remote

/** A queue of calls to a remote session: the merged dispatchers register as one of its actions (no member is called). */
object RemoteQueue {
    interface Action
}
