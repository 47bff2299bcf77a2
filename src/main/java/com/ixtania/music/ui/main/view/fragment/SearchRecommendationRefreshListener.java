/*
 * When a playlist detail view is dismissed, replaces the fragment's moodRadioViewModel with the
 * MoodRadioViewModel from a ViewModelProvider scoped to that fragment.
 */
package com.ixtania.music.ui.main.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.MoodRadioViewModel;

public final class SearchRecommendationRefreshListener implements MyPlaylistDetailFragment.PlaylistDetailListener {
    public final SearchRecommendationFragment fragment;

    public SearchRecommendationRefreshListener(SearchRecommendationFragment searchRecommendationFragment) {
        this.fragment = searchRecommendationFragment;
    }

    @Override // com.ixtania.music.ui.main.view.fragment.MyPlaylistDetailFragment.PlaylistDetailListener
    public final void onDismiss() {
        int initMarker = SearchRecommendationFragment.initMarker;
        SearchRecommendationFragment this$0 = this.fragment;
        this$0.getClass();
        // A provider built on the fragment returns the instance already held in its ViewModelStore
        // if one exists, so this can reuse the view model rather than create a new one.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this$0);
        this$0.moodRadioViewModel = viewModelProvider.get(MoodRadioViewModel.class);
    }
}
