package com.ixtania.myplay.activity.ui.fragments;

/** Ends the pull-to-refresh spinner of the music tiles a second after a refresh was asked for. */
class DelayedRefreshTask implements Runnable {
    private final HomeMusicTileGridFragment fragment;

    DelayedRefreshTask(HomeMusicTileGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mListViewContainer != null) {
            fragment.mListViewContainer.setRefreshing(false);
        }
    }
}
