package com.ixtania.music.ui.main.view.fragment

import androidx.core.os.bundleOf
import app.ui.adapter.RecommendedSongAdapter
import com.ixtania.music.ui.base.detailPageFor
import com.ixtania.myplay.activity.R

/** The taps on [FollowMorePodcastFragment]'s recommended rows: a tapped row opens its page. */
class SongListener(private val fragment: FollowMorePodcastFragment) : RecommendedSongAdapter.ItemListener {
    override fun onItemClicked(position: Int) {
        val item = fragment.songList.getOrNull(position)?.data ?: return
        val page = detailPageFor(item.type) ?: return
        page.arguments = bundleOf("id" to item.id, "image" to item.image)
        fragment.addFragment(R.id.fl_container, fragment, page, false)
    }

    /** The row's add button: the page keeps no list to add to. */
    override fun onRetry() {
    }
}
