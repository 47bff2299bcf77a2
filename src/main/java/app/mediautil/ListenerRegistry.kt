package app.mediautil

/** media3's listener set under the name the merged dispatchers use. */
object ListenerRegistry {
    /** An event the set hands to each of its listeners (ListenerSet.Event). */
    fun interface Event {
        fun invoke(listener: Any?)
    }
}
