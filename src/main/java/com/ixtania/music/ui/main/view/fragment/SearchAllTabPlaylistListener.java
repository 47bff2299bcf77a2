/*
 * When the playlist detail is dismissed, a MoodRadioViewModel is obtained from a ViewModelProvider
 * scoped to SearchAllTabFragment and stored in the fragment's moodRadioViewModel field.
 */
package com.ixtania.music.ui.main.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.MoodRadioViewModel;

public final class SearchAllTabPlaylistListener implements MyPlaylistDetailFragment.PlaylistDetailListener {
    public final SearchAllTabFragment fragment;

    public SearchAllTabPlaylistListener(SearchAllTabFragment searchAllTabFragment) {
        this.fragment = searchAllTabFragment;
    }

    @Override
    public final void onDismiss() {
        String tag = SearchAllTabFragment.TAG;
        SearchAllTabFragment searchAllTabFragment = this.fragment;
        searchAllTabFragment.getClass();
        // A provider for the same owner returns the instance already created for it, so repeated
        // dismissals reuse one view model.
        searchAllTabFragment.moodRadioViewModel = new ViewModelProvider(searchAllTabFragment).get(MoodRadioViewModel.class);
    }
}
