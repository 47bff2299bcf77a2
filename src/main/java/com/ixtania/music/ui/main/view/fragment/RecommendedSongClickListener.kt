/*
 * Serves as the recommended-songs listener for AddSongAdapter. An add tap launches
 * RecommendedAddSongLambda on fragment.scope and refreshes the list while the playlist is under 10
 * rows. An item tap records the selection, and for non-premium users it clears notifications when
 * the song has movierights entries.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.AddSongAdapter
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.launch

class RecommendedSongClickListener(private val fragment: MyPlaylistDetailFragment) :
    AddSongAdapter.AddSongListener {

    override fun onAddClick(position: Int) {
        fragment.scope.launch(block = RecommendedAddSongLambda(fragment, position))

        // Uses the same 10-row limit and position range check as the lambda's guard.
        if ((!fragment.recommendedSongs.isNullOrEmpty()) && (fragment.recommendedSongs!!.size > position) && (fragment.playlistRows.size < 10)) {
            fragment.showRecommendedSongs()
        }

    }

    override fun onItemClick(position: Int) {
        fragment.requestCode = 102
        // selectedIndex is on the companion, so every fragment instance shares it.
        MyPlaylistDetailFragment.selectedIndex = position
        if (!CommonUtils.isPremiumUser()) {

            val miscInfo =
                fragment.recommendedSongs?.get(MyPlaylistDetailFragment.selectedIndex)?.data?.misc
            // Returns early if the list, the item, its data, misc or movierights is null.
            val rightsList = miscInfo?.movierights ?: return
            if (CommonUtils.hasItems(rightsList)) {
                CommonUtils.clearNotifications(fragment.requireContext())
            }
        }
    }
}
