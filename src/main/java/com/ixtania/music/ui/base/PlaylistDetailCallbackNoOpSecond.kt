/*
 * A PlaylistDetailListener whose onDismiss does nothing.
 */
package com.ixtania.music.ui.base

import com.ixtania.music.ui.main.view.fragment.MyPlaylistDetailFragment.PlaylistDetailListener

class PlaylistDetailCallbackNoOpSecond  : PlaylistDetailListener {
    override fun onDismiss() {}
}
