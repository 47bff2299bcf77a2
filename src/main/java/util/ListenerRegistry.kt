package util

/** Listeners a session registers; a [ResultListener] takes each registered listener in turn. */
object ListenerRegistry {
    fun interface ResultListener {
        fun accept(o: Any?)
    }
}
