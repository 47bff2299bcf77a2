package com.ixtania.music.ui.main.view.fragment

/**
 * The movie page after its bookmarks were matched ([MovieBookmarkMatcher]): the watchlist button
 * shows whether the movie is on the user's list, and its next tap takes it off.
 */
class MovieFragmentUpdate(private val fragment: MovieV1Fragment) {

    fun invokeSuspend() {
        fragment.isFollowing = fragment.isBookmarked
        fragment.updateWatchlistIcon()
    }
}
