package constant.source

/** The analytics names of where a screen was opened from. */
object ScreenSourceNames {
    const val SCREEN_SOURCE = "Screen Source"
}
