package app.video

import app.decoder.DecoderCounters

/** A video renderer's events: its dispatcher tells the listener when the renderer is disabled. */
class VideoEvents {
    class EventDispatcher(@JvmField val listener: Listener)

    fun interface Listener {
        fun onVideoDisabled(counters: DecoderCounters)
    }
}
