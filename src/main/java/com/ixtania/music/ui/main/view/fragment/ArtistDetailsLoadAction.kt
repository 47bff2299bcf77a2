package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.queueSongRows
import kotlinx.coroutines.CoroutineScope

/**
 * Plays the artist's songs (the artist page's play, and its auto-play when opened from a banner):
 * the page's songs become the queue and the first one plays; the page's loading state ends.
 */
class ArtistDetailsLoadAction(
    private val fragment: ArtistDetailsFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!fragment.isAdded || fragment.context == null) return
        val first = fragment.contentList?.firstOrNull { it.data != null }
        fragment.setProgressBarVisible(false)
        val id = first?.data?.id ?: return
        queueSongRows(fragment.contentList, first)
        (fragment.activity as? BaseActivity)?.setUpPlayableContentListViewModel(id.toLongOrNull() ?: 0L, null, false)
    }
}
