/*
 * Forwards every touch to the activity's lyrics view and, for the duration of a gesture, stops the
 * story pager in the same window from swiping. The pager is looked up by id from the lyrics view's
 * root view on each event, and swiping is only changed when that lookup finds a ViewPager2. The
 * listener always returns true, so each event counts as consumed.
 */
package com.ixtania.music.ui.base;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.viewpager2.widget.ViewPager2;

import com.ixtania.music.player.audioplayer.lyrics.LrcView;
import com.ixtania.music.utils.CommonUtils;
import com.ixtania.myplay.activity.R;

public final class LyricsTouchListener implements View.OnTouchListener {
    public final BaseActivity activity;

    public LyricsTouchListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CommonUtils.logDebugMessage("lrcTouch", "True");
        BaseActivity baseActivity = this.activity;
        LrcView lrcView = baseActivity.lrcView;
        if (lrcView != null) {
            // Forwarded first, so the lyrics view gets the whole gesture even when no pager is
            // found.
            lrcView.onTouchEvent(motionEvent);
        }
        LrcView lrcView2 = baseActivity.lrcView;
        View view2 = null;

        if (lrcView2 != null) {
            View rootView = lrcView2.getRootView();
        if (rootView != null) {
            // The search starts at the root view, so the pager is found anywhere in the window,
            // not only among the lyrics view's ancestors.
            view2 =rootView.findViewById(R.id.view_pager_stories);
        }
        }
        ViewParent view3 = (ViewParent) view2;
        CommonUtils.logDebugMessage("SwipablePlayerViewFragment",
                "SwipablePlayerViewFragment-setLyrics-lrc_view_full.getParent()-" + view3);
        // Without a pager of this type, the event only reaches the lyrics view.
        if (view3 != null && (view3 instanceof ViewPager2)) {
            CommonUtils.logDebugMessage("SwipablePlayerViewFragment",
                    "SwipablePlayerViewFragment-setLyrics-lrc_view_full.getParent()2-" + view3);
            ViewPager2 viewPager2 = (ViewPager2) view3;
            // Action 1 is ACTION_UP. Up or cancel re-enables pager swiping; any other action disables it
            // until a later up or cancel event re-enables it.
            viewPager2.setUserInputEnabled(motionEvent.getAction() == 1
                    || motionEvent.getAction() == MotionEvent.ACTION_CANCEL);
            CommonUtils.logDebugMessage("SwipablePlayerViewFragment",
                    "SwipablePlayerViewFragment-setLyrics-lrc_view_full.getParent()3-" + viewPager2.isUserInputEnabled());
        }
        // Returns true for every action, including up and cancel.
        return true;
    }
}
