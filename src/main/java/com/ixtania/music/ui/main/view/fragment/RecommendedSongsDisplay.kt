package com.ixtania.music.ui.main.view.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AddSongAdapter
import com.ixtania.music.data.model.RecommendedSongListRespModel
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

/**
 * Lists the recommended songs on the add-song page ([AddSongInPlayListFragment.songAdapter], which
 * the search box filters); a song's "+" sends it to the playlist.
 */
class RecommendedSongsDisplay(
    private val fragment: AddSongInPlayListFragment,
    private val list: ArrayList<RecommendedSongListRespModel.Data.Body.Similar>
) {
    fun invokeSuspend() {
        if (!fragment.isAdded) return
        fragment.recommendedSongs = list
        val adapter = AddSongAdapter(fragment.requireContext(), list, object : AddSongAdapter.AddSongListener {
            override fun onItemClick(position: Int) {}

            override fun onAddClick(position: Int) {
                val id = fragment.songAdapter?.songs?.getOrNull(position)?.data?.id ?: return
                fragment.coroutineScope.launch { AddSongInPlayListFragment.addSongApiCall(fragment, id, false) }
            }
        })
        fragment.songAdapter = adapter
        fragment.view?.findViewById<RecyclerView>(R.id.rvRecomandedSong)?.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }
}
