package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.queueSongRows
import kotlinx.coroutines.CoroutineScope

/**
 * An album song's stream came ([detail], ActionHandler kind 16): the album's songs are queued from
 * the one asked for, and it plays.
 */
class AlbumPlayableContentTask(
    private val detail: PlayableContentModel,
    private val fragment: AlbumDetailFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
            queueSongRows(fragment.albumSongList, AlbumDetailFragment.selectedSong)
            (fragment.activity as? BaseActivity)?.playContent(detail, false)
        }
    }
}
