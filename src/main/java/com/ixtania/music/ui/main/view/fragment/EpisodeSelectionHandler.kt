/*
 * Passes a chosen track to the adapter's selection listener first, then calls its onItemClick with
 * true.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlaylistModel

class EpisodeSelectionHandler(
    private val bottomSheet: ShortsEpisodesBottomSheet.EpisodesAdapter
) : Function1<PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track, Unit> {
    override fun invoke(episode: PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track) {
        bottomSheet.getCurrentEpisodePosition.onTrackSelected(episode)
        bottomSheet.onItemClick.invoke(true)
    }
}
