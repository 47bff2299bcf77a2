package app.media

/** The session's listeners; a [ResultListener] is handed each listener to tell. */
object ListenerRegistry {
    fun interface ResultListener<T> {
        fun invoke(values: T)
    }
}
