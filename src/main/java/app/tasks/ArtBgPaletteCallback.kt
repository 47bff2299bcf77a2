package app.tasks

/**
 * The name ResultDispatcher gives the callback that hands a value to an activity to keep (its
 * [PaletteListener.setActivityCallback]). Written from that use: nothing in the tree calls it.
 */
object ArtBgPaletteCallback {
    fun interface PaletteListener {
        fun setActivityCallback(value: Any?)
    }
}
