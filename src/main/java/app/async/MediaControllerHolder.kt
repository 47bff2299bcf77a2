package app.async

/**
 * Holds a media controller whose events are handed on to it (ResultDispatcher's
 * [ControllerListener.onEntryAdded]). Written from that use: nothing in the tree creates it.
 */
class MediaControllerHolder(@JvmField val controller: Controller) {
    /** The controller the holder's events go to; [notify] tells its listeners as well. */
    fun interface Controller {
        fun dispatchEvent(event: MediaSessionPlayer.PlaybackEvent, notify: Boolean)
    }

    fun interface ControllerListener {
        fun onEntryAdded(event: MediaSessionPlayer.PlaybackEvent)
    }
}
