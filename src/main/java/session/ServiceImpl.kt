package session

/** A session service's core: its [connector] connects a controller's request to the session. */
class ServiceImpl(val connector: Connector) {
    fun interface Connector {
        /** The connection made for a controller, or null when refused. */
        fun connect(request: Session.ControllerEntry): Any?
    }
}
