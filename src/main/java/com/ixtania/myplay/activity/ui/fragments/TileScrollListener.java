package com.ixtania.myplay.activity.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The music tiles' scrolling: near the end of the list the next page is asked for (pages of 30,
 * only while every page so far came full), and when the list comes to rest the ads and promo
 * now on screen are reported.
 */
class TileScrollListener extends RecyclerView.OnScrollListener {
    private static final int PAGE_SIZE = 30;
    private final HomeMusicTileGridFragment fragment;

    TileScrollListener(HomeMusicTileGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.mAdapter != null) {
            fragment.mAdapter.postAdForPosition();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        int loaded = fragment.getMediaItemCount();
        if (dy <= 0 || fragment.loadingMore || fragment.isRefresh || layoutManager == null || loaded == 0
                || loaded % PAGE_SIZE != 0) {
            return;
        }
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 4) {
            fragment.loadingMore = true;
            if (fragment.progressBar != null) {
                fragment.progressBar.setVisibility(View.VISIBLE);
            }
            fragment.loadMoreResults(loaded / PAGE_SIZE + 1, PAGE_SIZE, fragment.mediaCategoryType, fragment);
        }
    }
}
