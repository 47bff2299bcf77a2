package com.ixtania.music.ui.main.view.fragment

/**
 * Listener that ignores the callback.
 */
class LibraryMusicAllFragmentNoOpPlaylistCallback : MyPlaylistDetailFragment.PlaylistDetailListener {
    /**
     * Closing the playlist detail screen triggers nothing here; the call is accepted and dropped.
     */
    override fun onDismiss() = Unit
}
