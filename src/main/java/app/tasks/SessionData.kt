package app.tasks

/** A capture session's data, handed to its store (DispatchRunnable2 kind 1). */
class SessionData(val values: Map<String, Any?> = emptyMap())

/** Where a session task publishes its data. */
fun interface SessionStore {
    fun publish(data: SessionData)
}
