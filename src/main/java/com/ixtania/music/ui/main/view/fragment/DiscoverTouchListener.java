/*
 * Stops the pull-to-refresh container from reacting while a finger is down or moving on the
 * watched view. It re-enables refresh on release or cancel only when the first tab is selected.
 * Each event's action code is also written to the debug log.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.ixtania.music.utils.CommonUtils;
import com.ixtania.myplay.activity.R;

public final class DiscoverTouchListener implements View.OnTouchListener {
    /**
     * Source of the tab bar and refresh layout, which are looked up again on every event.
     */
    public final DiscoverMainTabFragment fragment;
    public DiscoverTouchListener(DiscoverMainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        DiscoverMainTabFragment f = fragment;
        CommonUtils.logDebugMessage("sdfsfasfa", String.valueOf(event.getActionMasked()));
        switch (event.getActionMasked()) {
            // Release restores refresh only on tab 0; on any other tab it stays disabled from the
            // preceding down or move.
            case MotionEvent.ACTION_UP:
                CommonUtils.logDebugMessage("sdfsfasfa", "release");
                if (f._$_findCachedViewById(R.id.tabs) != null && ((TabLayout) f._$_findCachedViewById(R.id.tabs)).getSelectedTabPosition() == 0) {
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) f._$_findCachedViewById(R.id.mPtrFrame);
                    if (refreshLayout != null) {
                        refreshLayout.setEnabled(true);
                    }
                }
                break;
            // Disabled on each move so a drag inside the view does not trigger a refresh.
            case MotionEvent.ACTION_MOVE:
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) f._$_findCachedViewById(R.id.mPtrFrame);
                if (refreshLayout != null) {
                    refreshLayout.setEnabled(false);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                CommonUtils.logDebugMessage("sdfsfasfa", "pressed");
                refreshLayout = (SwipeRefreshLayout) f._$_findCachedViewById(R.id.mPtrFrame);
                if (refreshLayout != null) {
                    refreshLayout.setEnabled(false);
                }
                break;
            // Cancel gets the same restore rule as release, so an interrupted gesture does not
            // leave refresh off on the first tab.
            case MotionEvent.ACTION_CANCEL:
                CommonUtils.logDebugMessage("sdfsfasfa", "cancelled");
                if (f._$_findCachedViewById(R.id.tabs) != null && ((TabLayout) f._$_findCachedViewById(R.id.tabs)).getSelectedTabPosition() == 0) {
                    refreshLayout = (SwipeRefreshLayout) f._$_findCachedViewById(R.id.mPtrFrame);
                    if (refreshLayout != null) {
                        refreshLayout.setEnabled(true);
                    }
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view still handles it normally.
        // Other action codes, such as a second pointer, fall through untouched.
        return false;
    }
}
