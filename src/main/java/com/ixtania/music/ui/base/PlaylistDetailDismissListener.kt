/*
 * Playlist detail listener whose onDismiss callback returns at once without doing anything.
 */
package com.ixtania.music.ui.base

import com.ixtania.music.ui.main.view.fragment.MyPlaylistDetailFragment

class PlaylistDetailDismissListener : MyPlaylistDetailFragment.PlaylistDetailListener {
    override fun onDismiss() {
    }
}
