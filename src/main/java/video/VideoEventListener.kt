package video

import playback.DecoderCounters

/** A video renderer's event listener (media3 VideoRendererEventListener): told the renderer was enabled. */
interface VideoEventListener {
    fun onEnabled(counters: DecoderCounters)

    /** The video codec failed (DispatchRunnable2 kind 7). */
    fun onCodecError(error: Exception) {}

    /** Hands the renderer's events to [listener] (media3 keeps its dispatcher's listener private). */
    class EventDispatcher(@JvmField val listener: VideoEventListener)
}
