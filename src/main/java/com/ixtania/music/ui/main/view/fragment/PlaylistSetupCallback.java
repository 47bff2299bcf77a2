/*
 * When a playlist detail is dismissed, calls the library tab's setUpViewModel again so the tab
 * rebuilds its view model setup.
 */
package com.ixtania.music.ui.main.view.fragment;

public final class PlaylistSetupCallback implements MyPlaylistDetailFragment.PlaylistDetailListener {
    public final LibraryMainTabFragment tabFragment;

    public PlaylistSetupCallback(LibraryMainTabFragment fragment) {
        tabFragment = fragment;
    }

    @Override
    public final void onDismiss() {
        this.tabFragment.setUpViewModel();
    }
}
