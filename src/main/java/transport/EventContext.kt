package transport

/** Where events go: the backend and the priority they are sent with. */
class EventContext(val backendName: String, val priority: Int)
