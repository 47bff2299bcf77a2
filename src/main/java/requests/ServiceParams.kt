package requests

/** The transport context an event is sent under: the backend and priority it goes to. */
data class ServiceParams(val backendName: String, val priority: Int = 0)
