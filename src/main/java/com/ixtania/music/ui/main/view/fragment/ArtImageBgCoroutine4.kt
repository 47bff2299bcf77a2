package com.ixtania.music.ui.main.view.fragment

/**
 * The podcast page's art colour is known ([PodcastDetailsFragment.bitmapColor], set by
 * PaletteColorAction, which launches this on the main scope): the heading bar and the status bar
 * take it. It never suspends.
 */
class ArtImageBgCoroutine4(
    private val fragment: PodcastDetailsFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        if (fragment.context != null) fragment.applyToolbarColor(fragment.bitmapColor)
        return Unit
    }
}
