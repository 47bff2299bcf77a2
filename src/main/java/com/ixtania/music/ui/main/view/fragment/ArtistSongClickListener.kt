package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.TopSongsAdapter
import com.ixtania.music.data.model.PaytmInsiderDetailModel

/**
 * Written from ResponseDispatcher kind 2 and TopSongsAdapter (no file held it): a tap on one of
 * the event's top songs plays the event's songs from it.
 */
class ArtistSongClickListener(
    private val model: PaytmInsiderDetailModel,
    private val fragment: PaytmInsiderDetailsFragment
) : TopSongsAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) = fragment.playSongs(position)
}
