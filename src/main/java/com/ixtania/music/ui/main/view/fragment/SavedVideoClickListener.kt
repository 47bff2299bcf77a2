/*
 * Handles taps from the saved-video adapter for SavedVideoFragment. A tap on an item opens
 * MusicVideoDetailsFragment in fl_container with the item id. A tap on the three-dot button opens
 * a WatchlistThreeDotDialog whose actions are handled by SavedVideoWatchlistCallback.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.myplay.activity.R
import app.ui.adapter.MusicVideoDownloadAdapter as VideoAdapter

class SavedVideoClickListener(val fragment: SavedVideoFragment) :
    VideoAdapter.VideoItemListener {
    override fun openVideoDetails(position: Int) {
        if (fragment.activity != null && fragment.activity is MainActivity) {
            (fragment.activity as MainActivity).hideBottomBar()
        }
        val bundle = Bundle()
        // The id is null when bookmarkRows is null; the details fragment receives it under "id".
        bundle.putString("id", fragment.bookmarkRows?.get(position)?.data?.id)
        val videos: Fragment = MusicVideoDetailsFragment()
        videos.arguments = bundle
        fragment.replaceFragment(R.id.fl_container,fragment, videos, false)
    }

    override fun showThreeDotMenu(position: Int) {
        val dialog = WatchlistThreeDotDialog(
            position,
            fragment.bookmarkRows?.get(position),
            SavedVideoWatchlistCallback(fragment),
            2
        )
        // The !! throws if the fragment has no activity when the menu is requested.
        dialog.show(fragment.activity?.supportFragmentManager!!, "movie pause dialog show")
    }
}
