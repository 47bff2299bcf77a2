package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.RecommendedSongAdapter
import com.ixtania.music.data.model.RecommendedSongListRespModel
import com.ixtania.music.ui.base.BaseFragment

/**
 * The "follow more podcasts" page, in no file of the first commit: only the members its steps call
 * (CallbackDispatcher3 kind 23 lists the recommended podcasts in rvRecomandedSong with
 * [songAdapter]; [SongListener] takes the taps; FollowMorePodcastSearchWatcher filters them by title). No first-commit line opens it.
 */
class FollowMorePodcastFragment : BaseFragment() {
    var songList: ArrayList<RecommendedSongListRespModel.Data.Body.Similar> = ArrayList()
    var songAdapter: RecommendedSongAdapter? = null

    // FollowMorePodcastSearchWatcher's names: the listed podcasts, the search's matches, the adapter.
    val songsList: ArrayList<RecommendedSongListRespModel.Data.Body.Similar>? get() = songList
    var filteredList: ArrayList<RecommendedSongListRespModel.Data.Body.Similar> = ArrayList()
    val songsAdapter: RecommendedSongAdapter? get() = songAdapter
}
