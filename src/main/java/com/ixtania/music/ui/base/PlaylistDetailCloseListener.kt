/*
 * Implements the playlist detail listener with an onDismiss that performs no action.
 */
package com.ixtania.music.ui.base

import com.ixtania.music.ui.main.view.fragment.MyPlaylistDetailFragment

class PlaylistDetailCloseListener : MyPlaylistDetailFragment.PlaylistDetailListener {
    override fun onDismiss() {
    }
}
