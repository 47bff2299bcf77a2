package com.ixtania.music.ui.main.view.fragment

import kotlinx.coroutines.CoroutineScope

/**
 * Plays the artist's songs (the artist page's play, and its auto-play when opened from a banner):
 * the page's loading state ends and its "Play all" plays them from the first (ArtistPlayableContentCoroutine).
 */
class ArtistDetailsLoadAction(
    private val fragment: ArtistDetailsFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!fragment.isAdded || fragment.context == null) return
        fragment.setProgressBarVisible(false)
        fragment.playAllSongs()
    }
}
