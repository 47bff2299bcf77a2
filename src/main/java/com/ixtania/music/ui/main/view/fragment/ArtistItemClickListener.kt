/*
 * Handles a tap on an artist row by reading that artist's image and id from the shared
 * SongDetailFragment.songDetailModel and opening an ArtistDetailsFragment in the main container,
 * carrying the host's playerType.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.ArtistRowAdapter
import android.os.Bundle
import com.ixtania.myplay.activity.R

class ArtistItemClickListener(val songDetailFragment: SongDetailFragment) : ArtistRowAdapter.OnItemClickListener {
    override fun onArtistItemClick(position: Int) {
        val bundle = Bundle()
        // The !! throws when the model, body or artist list is null, and position must be a valid
        // index; a null entry there just stores a null string.
        bundle.putString("image", SongDetailFragment.songDetailModel?.data?.body?.artist!![position]?.data?.image)
        bundle.putString("id", SongDetailFragment.songDetailModel?.data?.body?.artist!![position]?.data?.id)
        bundle.putString("playerType", songDetailFragment.playerType)
        val fragment = ArtistDetailsFragment().apply { arguments = bundle }
        songDetailFragment.addFragment(R.id.fl_container, songDetailFragment, fragment, false)
    }
}
