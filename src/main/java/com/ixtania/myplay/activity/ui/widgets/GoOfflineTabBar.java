package com.ixtania.myplay.activity.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtania.myplay.activity.R;

/**
 * The offline screen's tabs: local songs (3000003), saved songs (3000001) and saved videos
 * (3000002), each with its item count. A tap selects a tab and tells the listener (a tap on the
 * selected one reselects it); {@link #setCurrentSelected} does the same from code.
 */
public class GoOfflineTabBar extends LinearLayout implements View.OnClickListener {

    public interface OnTabSelectedListener {
        void onTabSelected(int tabId);

        void onTabReselected(int tabId);
    }

    /** Set when the user moves to another tab: the screen may then say that the tab is empty. */
    public static boolean isTabChanged = false;

    private static final int[] TAB_IDS = {3000003, 3000001, 3000002};
    private static final int[] TAB_TITLES = {R.string.main_actionbar_settings_menu_item_local_songs,
            R.string.downloads_list_tracks, R.string.tab_videos};

    private final TextView[] tabs = new TextView[TAB_IDS.length];
    private final int[] counts = new int[TAB_IDS.length];
    private int selectedTab = 0;
    private OnTabSelectedListener listener;

    public GoOfflineTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TAB_IDS.length; i++) {
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setTag(TAB_IDS[i]);
            tab.setOnClickListener(this);
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs[i] = tab;
        }
        refreshTabs();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** The selected tab's id; 0 before any is selected. */
    public int getSelectedTab() {
        return selectedTab;
    }

    public void setCurrentSelected(int tabId) {
        select(tabId);
    }

    public void updateTabCount(int tabId, int count) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == tabId) {
                counts[i] = count;
            }
        }
        refreshTabs();
    }

    @Override
    public void onClick(View v) {
        isTabChanged = true;
        select((Integer) v.getTag());
    }

    private void select(int tabId) {
        boolean reselected = tabId == selectedTab;
        selectedTab = tabId;
        refreshTabs();
        if (listener != null) {
            if (reselected) {
                listener.onTabReselected(tabId);
            } else {
                listener.onTabSelected(tabId);
            }
        }
    }

    private void refreshTabs() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i].setText(getContext().getString(TAB_TITLES[i]) + " (" + counts[i] + ")");
            tabs[i].setSelected(TAB_IDS[i] == selectedTab);
        }
    }
}
