package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.base.markPlayingRow

/** Marks the album's row of the song now playing; true when that song is one of [list]. */
fun AlbumDetailFragment.updateCurrentPlayingContent(list: List<PlaylistModel.Data.Body.Row>): Boolean = isPlayingFrom(list)

/** Marks the mix's row of the song now playing; true when that song is one of [list]. */
fun MyMixDetailFragment.isCurrentContentPlaying(list: List<PlaylistModel.Data.Body.Row>): Boolean = isPlayingFrom(list)

private fun isPlayingFrom(list: List<PlaylistModel.Data.Body.Row>): Boolean {
    markPlayingRow(list)
    return list.any { it.isSelected == 1 }
}
