package audio

import app.ui.observer.ListenerArgs

/** An audio media source's events: its holder's listener hears each. */
class AudioEvents {
    fun interface Listener {
        fun onEvent(args: ListenerArgs)
    }

    class MediaSourceHolder(@JvmField val listener: Listener)
}
