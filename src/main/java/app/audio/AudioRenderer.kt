package app.audio

import android.os.Handler

/** An audio renderer: its [eventDispatcher] tells the app's listener of its events on the listener's handler. */
class AudioRenderer(@JvmField val eventDispatcher: EventDispatcher) {
    /** The renderer's listener on its audio output. */
    class OutputListener(@JvmField val renderer: AudioRenderer) : AudioOutput.Listener

    class EventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: EventListener?)

    /** Hears of the renderer's audio tracks. */
    fun interface EventListener {
        fun onAudioTrackInitialized(config: AudioOutput.Config)
    }
}
