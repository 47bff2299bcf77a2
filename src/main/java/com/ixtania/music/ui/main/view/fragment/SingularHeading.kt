package com.ixtania.music.ui.main.view.fragment

/**
 * The singular of a plural list heading, used when a list holds one item ("Chapters" gives
 * "Chapter", "Stories" gives "Story"); the shrunk code calls it d0.
 */
internal fun String.d0(): String = when {
    endsWith("ies") -> dropLast(3) + "y"
    endsWith("s") -> dropLast(1)
    else -> this
}
