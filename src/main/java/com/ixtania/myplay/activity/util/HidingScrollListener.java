/*
 * Turns vertical RecyclerView scrolling into a 0–100 progress value that is passed to the subclass
 * through onProgressChanged. onScrolled adds each dy to a raw offset and to a progress value that
 * is clamped to a range derived from the given height. onScrollStateChanged watches drag and idle
 * transitions. When scrolling comes to rest after a drag on a LinearTvActivity adapter, it reports
 * the last visible position to CommonAnalytics.
 */
package com.ixtania.myplay.activity.util;

import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.ui.LinearTvActivity;

public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {

    int scrollOffset = 0;
    /**
     * Last position sent to analytics, so the same position is not reported twice in a row.
     */
    private int lastAdjustedPosition;

    private int scrollProgress = 0;
    private int scrolledDistance;
    private int scrollRange;
    /**
     * Set on drag and cleared on idle; settling leaves it set, so a fling that ends in idle still
     * counts.
     */
    boolean scrolledSinceIdle = false;
    private boolean enabled = true;

    public HidingScrollListener(Context context, int height, int fabHeight) {
        // The cast binds before the multiplication, so the margin is truncated and then doubled;
        // e.g. height 1920, margin 16 px and status bar 60 give 1920 - 32 - 60 = 1828.
        scrollRange = height - (int) context.getResources().getDimension(R.dimen.player_margin) * 2 - AppUtils2.getStatusBarHeight(context);
    }

    private void clampScrollProgress() {
        if (scrollProgress > scrollRange) {
            scrollProgress = scrollRange;
        } else if (scrollProgress < 0) {
            scrollProgress = 0;
        }
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public abstract void onProgressChanged(int progress);

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (enabled) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    //The RecyclerView is not currently scrolling.
                    System.out.println(SourceManager.getLastSource() + " HidingScrollListenerTab SCROLL_STATE_IDLE ::::" + scrolledSinceIdle);
                    if (scrolledSinceIdle) {
                        // One less than the last visible index; e.g. index 7 gives 6, and the
                        // analytics call then reports 7.
                        int lastPosition = ListingHelper.lastVisibleIndex(recyclerView.getLayoutManager()) - 1;
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter instanceof LinearTvActivity.LinearTvAdapter) {
                            LinearTvActivity.LinearTvAdapter linearAdapter = (LinearTvActivity.LinearTvAdapter) adapter;
                            if (linearAdapter.isValidPosition(lastPosition) && lastAdjustedPosition != lastPosition && lastPosition > 0) {
                                CommonAnalytics.trackPageScrolled(SourceManager.getLastSource(), (lastPosition + 1));
                                lastAdjustedPosition = lastPosition;
                            }
                        }
                    }
                    scrolledSinceIdle = false;
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
//                    When the user is currently dragging the View.
                    scrolledSinceIdle = true;
                    System.out.println(SourceManager.getLastSource() + " HidingScrollListenerTab SCROLL_STATE_DRAGGING ::::" + scrolledSinceIdle);
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
//                    When the View is animating to a final position.
                    System.out.println(SourceManager.getLastSource() + " HidingScrollListenerTab SCROLL_STATE_SETTLING ::::" + scrolledSinceIdle);
                    break;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Clamping keeps progress within 0..100 for a positive range, e.g. 914 * 100 / 1828 = 50;
        // it uses the value left by the previous call, so each report trails the current dy by one
        // event.
        clampScrollProgress();
        int progress = (scrollProgress * 100 / scrollRange);

        scrollOffset += dy;
        // An offset of exactly zero reports 0 whatever the stored progress is.
        if (scrollOffset == 0) {
            onProgressChanged(0);
        } else {
            onProgressChanged(progress);
        }
        // Downward deltas grow progress only while it is below the range; otherwise a delta of
        // either sign is added while the offset stays under the range, and the next call clamps
        // any overshoot.
        if (scrollProgress < scrollRange && dy > 0) {
            //During scroll down
            scrollProgress += dy;
        } else if (scrollOffset < scrollRange) {
            //During Scroll Up
            scrollProgress += dy;
        }

        if (scrolledDistance < 0) {
            scrolledDistance = 0;
        } else {
            scrolledDistance += dy;
        }

    }
}
