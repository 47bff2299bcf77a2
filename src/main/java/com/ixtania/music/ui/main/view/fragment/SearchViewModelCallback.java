/*
 * When a playlist detail is dismissed, reassigns the SearchAllFragment's moodRadioViewModel from a
 * ViewModelProvider owned by that fragment.
 */
package com.ixtania.music.ui.main.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.MoodRadioViewModel;

public final class SearchViewModelCallback implements MyPlaylistDetailFragment.PlaylistDetailListener {
    public final SearchAllFragment searchAllFragment;

    public SearchViewModelCallback(SearchAllFragment fragment) {
        searchAllFragment = fragment;
    }

    @Override
    public final void onDismiss() {
        SearchAllFragment fragment = this.searchAllFragment;
        // ViewModelProvider returns the existing MoodRadioViewModel for this owner if one exists,
        // so this may not create a new instance.
        fragment.moodRadioViewModel = new ViewModelProvider(fragment).get(MoodRadioViewModel.class);
    }
}
