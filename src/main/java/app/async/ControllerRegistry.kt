package app.async

/** The controllers connected to a session; a [PlaybackEvent] is one controller's request. */
class ControllerRegistry {
    class PlaybackEvent(val controllerId: Int, val command: Int)
}
