/*
 * Connects the favourited songs list to its RecyclerView: the list goes to updateSongList, is
 * wrapped in an adapter whose taps reach AlbumSongAdapterListener, and the adapter is set on
 * rvAlbumlist.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.FavoritedSongsAdapter
import com.ixtania.myplay.activity.R as ResourceIds

public fun AlbumSongAdapterSetup(fragment: FavoritedSongsDetailFragment) {
    fragment.updateSongList(list = fragment.songList)
    fragment.songAdapter = FavoritedSongsAdapter(fragment.requireContext(),fragment.songList,AlbumSongAdapterListener(fragment))
    // requireView throws if the fragment's view has not been created yet.
    val rvOfflineContents = fragment.requireView().findViewById<RecyclerView>(ResourceIds.id.rvAlbumlist)
    rvOfflineContents.adapter = fragment.songAdapter
}
