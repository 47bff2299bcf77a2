package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.RecommendedSongListRespModel

/**
 * A recommended song was added to the playlist and leaves the recommendations
 * (RemoveSimilarCoroutine): the first commit's add step puts it into the page's song list.
 */
suspend fun MyPlaylistDetailFragment.NotifySimilarRemovedCoroutine(similar: RecommendedSongListRespModel.Data.Body.Similar) =
    addSongIntoMyPlaylist(similar)
