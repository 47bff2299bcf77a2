package com.ixtania.music.ui.main.view.fragment;

public final class PlaylistDetailCallback implements MyPlaylistDetailFragment.PlaylistDetailListener {
    /**
     * Detail-closed events are ignored.
     */
    @Override
    public void onDetailClosed() {
    }
}
