package com.google.android.material.datepicker

import android.view.View
import com.ixtania.music.ui.main.view.fragment.MusicVideoDetailsFragment

/**
 * A click under its R8 name, with the kind of screen it serves: 15, the music video page's skip
 * credits, goes to the end of the credits; 4, the artist page's "Play all", plays its songs from the first;
 * 18, the playlist page's back arrow, leaves the page.
 */
class q_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            15 -> (target as MusicVideoDetailsFragment).apply { exoPlayer?.seekTo(creditEnd) }
            4 -> (target as com.ixtania.music.ui.main.view.fragment.ArtistDetailsFragment).playAllSongs()
            18 -> (target as com.ixtania.music.ui.main.view.fragment.PlaylistDetailFragmentDynamic).backPress()
        }
    }
}
