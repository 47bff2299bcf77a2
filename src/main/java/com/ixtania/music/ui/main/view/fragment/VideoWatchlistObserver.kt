/*
 * One object serves two callbacks, and its target decides the role. As a LiveData observer, it
 * casts the target to VideoWatchlistItemFragment and reflects bookmark loading in the progress
 * bar, the static bookmark rows and the watchlist adapter. As an ArtistDataCallback, it casts the
 * target to ArtistDetailsViewModel and publishes whether a result was a partial failure. Each use
 * needs the matching target type, or the cast throws ClassCastException.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.lifecycle.Observer
import callback.ArtistDataCallback
import com.ixtania.music.data.model.BookmarkDataModel
import model.ArtistDataResult
import app.state.Resource
import app.util2.SnackbarHelper
import viewmodel.ArtistDetailsViewModel

class VideoWatchlistObserver(private val target: Any) : Observer<Any?>, ArtistDataCallback {
    override fun onChanged(response: Any?) {
        val fragment = target as VideoWatchlistItemFragment
        // Each emitted value is cast to Resource, and its status selects the loading, success or
        // error branch.
        val resource = response as Resource<*>
        when (resource.status) {
            Resource.Status.LOADING -> {
                fragment.setProgressBarVisible(true)
            }

            Resource.Status.SUCCESS -> {
                fragment.setProgressBarVisible(false)
                val bookmarkDataModel = resource.data as BookmarkDataModel?
                if (bookmarkDataModel != null) {
                    // The rows go into a static field on VideoWatchlistItemFragment that all its
                    // instances share; a null data, body or rows here throws NullPointerException.
                    VideoWatchlistItemFragment.bookmarkRows = bookmarkDataModel.data?.body?.rows!!
                    // The adapter is updated even for an empty result, so removed items go.
                    if (VideoWatchlistItemFragment.bookmarkRows.size > 0) {
                        VideoWatchlistItemFragment.processRows(VideoWatchlistItemFragment.bookmarkRows)
                    }
                    val videoWatchlistAdapter = fragment.watchlistAdapter;
                    videoWatchlistAdapter?.updateList(VideoWatchlistItemFragment.bookmarkRows)
                }
            }

            Resource.Status.ERROR -> {
                fragment.onErrorState()
                fragment.setProgressBarVisible(false)
                // The error snackbar needs the fragment attached with a view, and a null message
                // throws at the !!.
                SnackbarHelper.showSnackBar(
                    fragment.requireContext(),
                    fragment.requireView(),
                    true,
                    resource.message!!
                )
            }
        }
    }

    override fun onResult(result: ArtistDataResult?) {
        val model = target as ArtistDetailsViewModel
        // A null result counts as no partial failure, so partialFailureState becomes false instead
        // of keeping its old value.
        if (result == null) {
            model.partialFailureState.value = false
        } else {
            val isPartialFailure = result.isPartialFailure
            model.partialFailureState.value = isPartialFailure
        }
    }
}
