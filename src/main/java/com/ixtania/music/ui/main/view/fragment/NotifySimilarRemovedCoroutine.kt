package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.RecommendedSongListRespModel

/**
 * A recommended song was added to the playlist and leaves the recommendations
 * (RemoveSimilarCoroutine): their list is shown again without it.
 */
suspend fun MyPlaylistDetailFragment.NotifySimilarRemovedCoroutine(similar: RecommendedSongListRespModel.Data.Body.Similar) {
    val songs = similarSongList ?: return
    similarSongAdapter?.updateList(ArrayList(songs.filter { it != similar }))
}
