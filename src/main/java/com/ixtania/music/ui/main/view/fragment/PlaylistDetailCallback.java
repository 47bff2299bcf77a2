package com.ixtania.music.ui.main.view.fragment;

/**
 * Dismiss callback that deliberately does nothing.
 */
public final class PlaylistDetailCallback implements MyPlaylistDetailFragment.PlaylistDetailListener {
    @Override // com.ixtania.music.ui.main.view.fragment.MyPlaylistDetailFragment.PlaylistDetailListener
    public final void onDismiss() {
    }

    /**
     * Detail-closed events are ignored (the listener interface has no such call).
     */
    public void onDetailClosed() {
    }
}
