package session

/** A media controller; its [Listener] is told of controller events. */
object Controller {
    fun interface Listener {
        fun onControllerEvent()
    }
}
