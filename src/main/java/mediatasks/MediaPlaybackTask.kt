package mediatasks

/** A media stream's playback task: its listener hears each event with the stream it is for. */
class MediaPlaybackTask(
    val listener: Listener,
    val streamId: Int,
    val streamIndex: Int,
    val streamData: Any?,
) {
    /** Hands an event to the listener with this task's stream (DispatchTask kind 5). */
    val eventHandler = EventHandler { task, event -> listener.onEvent(task, task.streamId, task.streamIndex, task.streamData, event) }

    fun interface EventHandler {
        fun handle(task: MediaPlaybackTask, event: MediaPlaybackEvent)
    }

    fun interface Listener {
        fun onEvent(task: MediaPlaybackTask, streamId: Int, streamIndex: Int, streamData: Any?, event: MediaPlaybackEvent)
    }

    /** An event of the stream's playback (its kind). */
    class MediaPlaybackEvent(val type: Int)
}
