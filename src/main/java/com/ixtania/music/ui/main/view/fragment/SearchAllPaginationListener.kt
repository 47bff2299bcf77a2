/*
 * Pages the search-all results by overriding the hooks of EndlessRecyclerScrollListener, keeping
 * the page counter, loading flag and last-page flag on SearchAllFragment.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtania.music.utils.CommonUtils
import app.util2.EndlessRecyclerScrollListener

class SearchAllPaginationListener(layoutManager: LinearLayoutManager, private val fragment: SearchAllFragment) : EndlessRecyclerScrollListener(layoutManager) {

    override fun onLoadMore() {
        // Set before the request so that isLoading reports true while this page is fetched.
        fragment.isLoading=true
        // Advances the shared counter, for example from 1 to 2, before that page is requested.
        fragment.pageNumber++
        CommonUtils.logDebugMessage("Moremore", fragment.pageNumber.toString())
        fragment.callAllSearchPageWiseApi(
            SearchAllTabFragment.searchText,
            fragment.pageNumber
        )
    }

    override fun isLastPage(): Boolean {
        // Boolean whether the list is end or not
        return fragment.isLastPage
    }

    override fun isLoading(): Boolean {
        // Boolean whether the next page is loading or not
        return fragment.isLoading
    }



}
