package playback

import player.SurfaceSize

/** The player's analytics listener: its state was reset; the video surface changed size. */
interface PlaybackListener {
    fun onStateReset() {}

    fun onSurfaceSizeChanged(eventTime: EventTime, size: SurfaceSize) {}

    /** When an event happened, in real time. */
    class EventTime(val realtimeMs: Long)
}
