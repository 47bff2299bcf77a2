package playback

/** Where playback was started from: the screen's name and the kind of list it plays. */
object PlaybackSource {
    @JvmStatic var screenName: String = ""

    /** The kind of list handed to the player service ("playContextType"). */
    enum class PlayContextType { LIBRARY_TRACKS }
}
