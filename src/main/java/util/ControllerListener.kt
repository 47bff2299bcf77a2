package util

/** An event handed to one of a controller's listeners ([invoke] takes the listener). */
fun interface ControllerListener {
    fun invoke(p1: Any?)
}
