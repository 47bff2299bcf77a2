package callbacks

/** Tells a listener that work succeeded. */
object ResultNotifier {
    fun interface Listener {
        fun onSuccess()
    }
}
