package session

/** The listeners of a session's player; an [Event] is delivered to each with the session's callback. */
class ListenerSet {
    fun interface Event {
        fun dispatch(audioRendererEventListener: PlayerWrapper, audioTrackMirror: SessionCore.Callback)
    }
}
