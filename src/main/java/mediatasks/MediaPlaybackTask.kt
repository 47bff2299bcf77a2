package mediatasks

/** A media stream's playback task: its listener hears each event with the stream it is for. */
class MediaPlaybackTask(
    val listener: Listener,
    val streamId: Int,
    val streamIndex: Int,
    val streamData: Any?,
) {
    fun interface Listener {
        fun onEvent(task: MediaPlaybackTask, streamId: Int, streamIndex: Int, streamData: Any?, event: MediaPlaybackEvent)
    }

    /** An event of the stream's playback (its kind). */
    class MediaPlaybackEvent(val type: Int)
}
