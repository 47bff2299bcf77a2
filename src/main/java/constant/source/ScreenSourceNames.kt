package constant.source

/** The analytics names of where a screen was opened from. */
object ScreenSourceNames {
    const val SCREEN_SOURCE = "Screen Source"
    /** The action a rent offer's event reports. */
    const val ACTION_RENT = "Rent"
}
