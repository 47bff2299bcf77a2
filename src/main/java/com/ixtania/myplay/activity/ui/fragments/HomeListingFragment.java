package com.ixtania.myplay.activity.ui.fragments;

import com.ixtania.myplay.activity.ui.homelisting.HomeSectionsAdapter;

/**
 * A page of home sections that loads them a page at a time (the podcast landing page): the
 * sections adapter asks it for more when its last section is bound.
 */
public abstract class HomeListingFragment extends MainFragment implements HomeSectionsAdapter.LoadMoreListener {

    /** The next page of sections is fetched (the page's own loadNextPage). */
    public void loadMore() {
        loadNextPage();
    }
}
