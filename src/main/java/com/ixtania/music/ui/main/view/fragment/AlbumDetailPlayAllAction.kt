package com.ixtania.music.ui.main.view.fragment

import kotlinx.coroutines.CoroutineScope

/** Coroutine body that logs playing the album from the selected track. */
fun albumDetailPlayAllAction(
    albumDetailFragment: AlbumDetailFragment
): suspend CoroutineScope.() -> Unit = {
    val id = albumDetailFragment.trackList?.get(AlbumDetailFragment.playIndex)?.data?.id!!
    val title = albumDetailFragment.trackList?.get(AlbumDetailFragment.playIndex)?.data?.title!!
    val playlistTitle = albumDetailFragment.playlistDynamicModel?.data?.head?.data?.title
    albumDetailFragment.logPlayAllEvent(id, title, playlistTitle!!)
}
