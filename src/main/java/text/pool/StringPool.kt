package text.pool

/** Texts the pages share. */
object StringPool {
    /** The screen named in a detail page's messages. */
    const val SCREEN_NAME = "AlbumDetailFragment"
}
