package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.BookmarkDataModel
import kotlinx.coroutines.launch

class MovieBookmarkMatcher(
    private val movieFragment: MovieV1Fragment,
    private val bookmarkModel: BookmarkDataModel?,
) {

    fun invokeSuspend() {
        // Returns early once the fragment is detached, before any view state is touched.
        if (!movieFragment.isAdded || movieFragment.context == null) {
            return
        }
        bookmarkModel?.let { bookmarkDataModel ->
            bookmarkDataModel.data?.body?.rows?.let {
                if (it.size > 0) {
                    for (row in it) {
                        // A missing playlist head id counts as no match, so a bookmark row
                        // arriving before the playlist model has loaded is not matched.
                        if (movieFragment.playlistDynamicModel?.data?.head?.data?.id?.equals(row?.data?.id) == true) {
                            movieFragment.isBookmarked = true
                        }
                    }
                    // Refreshes the fragment once after scanning all rows, and only when there was
                    // at least one row.
                    movieFragment.coroutineScope.launch {
                        MovieFragmentUpdate(movieFragment).invokeSuspend()
                    }
                }
            }
        }
    }
}
