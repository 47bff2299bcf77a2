package app.keys

/** Shared keys and defaults for bundles and parsed models. */
object BundleKeys {
    /** The value a parsed text field holds when the server sent none. */
    const val DEFAULT_VALUE = ""

    /** A playlist's name, as the add-songs page reads it from its arguments. */
    const val PLAYLIST_NAME = "playlistName"
}
