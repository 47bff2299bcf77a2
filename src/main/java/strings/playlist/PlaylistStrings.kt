package strings.playlist

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object PlaylistStrings {
    @JvmField var playlistNameKey = ""
}
