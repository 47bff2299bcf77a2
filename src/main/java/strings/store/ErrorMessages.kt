package strings.store

/** Texts the pages' playing checks log with. */
object ErrorMessages {
    /** The second mark of the playing check (the others write "isCurrentContentPlayingFromThis-2-" themselves). */
    const val playingCheckLogPrefix = "isCurrentContentPlayingFromThis-2-"
}
