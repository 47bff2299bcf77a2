package com.ixtania.myplay.activity.ui;

/** The screen a page (the social leaderboard) sits in: it takes the page's back, title and showing. */
public interface FragmentHost {

    void onBackClicked();

    void setFragmentVisible(boolean visible);

    void setTitle(String title);
}
