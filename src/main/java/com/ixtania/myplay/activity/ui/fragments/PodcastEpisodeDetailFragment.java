package com.ixtania.myplay.activity.ui.fragments;

import android.os.Bundle;
import android.view.View;

/**
 * An episode's page over its podcast's page: the episode ("argument_mediaitem") in the media
 * details. The podcast page stays beneath it, hidden while the episode shows and shown again
 * when the episode page closes.
 */
public class PodcastEpisodeDetailFragment extends MediaDetailsFragment {

    private View parentView;
    private PodcastDetailFragment parentFragment;

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public void setParentFragment(PodcastDetailFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (parentView != null) {
            parentView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        if (parentView != null && parentFragment != null && parentFragment.isAdded()) {
            parentView.setVisibility(View.VISIBLE);
        }
        super.onDestroyView();
    }
}
