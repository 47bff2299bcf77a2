package com.ixtania.music.ui.base

import androidx.fragment.app.Fragment
import com.ixtania.music.ui.main.view.fragment.AlbumDetailFragment
import com.ixtania.music.ui.main.view.fragment.ArtistDetailsFragment
import com.ixtania.music.ui.main.view.fragment.ChartDetailFragment
import com.ixtania.music.ui.main.view.fragment.PlaylistDetailFragmentDynamic
import com.ixtania.music.ui.main.view.fragment.PodcastDetailsFragment
import com.ixtania.music.ui.main.view.fragment.SongDetailFragment

/**
 * The detail page an item opens, by its content type (the item's "type": 0 artist, 1 album, 21 song,
 * 34 chart, 55 playlist, 109/110 podcast and its episode); null for a type with no page here.
 */
fun detailPageFor(type: String?): Fragment? = when (type?.trim()) {
    "0" -> ArtistDetailsFragment()
    "1" -> AlbumDetailFragment()
    "21" -> SongDetailFragment()
    "34" -> ChartDetailFragment().also { ChartDetailFragment.selectedPosition = 0 }
    "55" -> PlaylistDetailFragmentDynamic()
    "109", "110" -> PodcastDetailsFragment()
    else -> null
}
