package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.EpisodeAdapter
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R

/**
 * One season's tab of a TV show's page ([TvShowDetailsFragment]'s pager, before the casting tab):
 * the episodes of the season at "tabIndex" of the page's seasonList; a tapped one plays through
 * the page's [TvShowDetailsFragment.playEpisode].
 */
class TvShowSeasonFragment(private val page: TvShowDetailsFragment? = null) : BaseFragment(),
    EpisodeAdapter.OnItemClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            id = R.id.rvEpisodes
            layoutManager = LinearLayoutManager(inflater.context)
        }

    override fun initializeComponent(view: View) {
        val adapter = EpisodeAdapter(requireContext(), EpisodeAdapter.EPISODE, this)
        adapter.episodes.addAll(page?.seasonList?.getOrNull(seasonIndex())?.data?.misc?.tracks ?: arrayListOf())
        (view as RecyclerView).adapter = adapter
    }

    private fun seasonIndex() = arguments?.getInt("tabIndex") ?: 0

    override fun onEpisodeClick(episode: PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track?, position: Int) {
        val page = page ?: return
        page.seasonIndex = seasonIndex()
        page.playEpisode(position)
    }
}
