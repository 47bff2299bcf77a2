package com.ixtania.myplay.activity.util;

import android.widget.AbsListView;

/**
 * A list's scroll, told as the mini player should follow it: onHide when the list moves on
 * (its first visible row goes down the list), onShow when it moves back or reaches the top.
 */
public abstract class ScrollListener implements AbsListView.OnScrollListener {

    private int lastFirstVisibleItem;

    public abstract void onHide();

    public abstract void onShow();

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem > lastFirstVisibleItem) {
            onHide();
        } else if (firstVisibleItem < lastFirstVisibleItem || firstVisibleItem == 0) {
            onShow();
        }
        lastFirstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
