package com.ixtania.music.ui.main.view.fragment

import androidx.lifecycle.Observer
import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.data.model.PlaylistDynamicModel
import kotlinx.coroutines.launch
import state.DataResponse
import state.Status
import app.util2.AdUnitProvider as GlobalFlags
import app.util2.SnackbarHelper as viewUtils

/**
 * Observes the playlist of a discover tab bucket. On success its rows are stored in the fragment
 * and in [bodyDataItem], and the bucket's songs are loaded if [shouldSync] is set; on error the
 * message is shown.
 */
class DiscoverTabBucketObserver(
    private val bodyDataItem: BodyDataItem,
    private val fragment: DiscoverTabFragment,
    private val shouldSync: Boolean,
) : Observer<Any> {
    override fun onChanged(resource: Any) {
        // Any other value type throws a ClassCastException here.
        val response = (resource as DataResponse<out Any?>)

        when (response.status) {
            Status.SUCCESS -> {
                val playlistModel = response.data as PlaylistDynamicModel?
                val rows = playlistModel?.data?.body?.rows ?: return
                // The fragment and the bucket are given the same list instance.
                fragment.playlistRows = rows
                bodyDataItem.playlistSongList = rows
                if (shouldSync) {
                    // Songs load on the fragment's scope, so the work follows that scope's
                    // lifetime.
                    fragment.fragmentScope.launch {
                        loadBucketSongs(playlistModel, fragment, bodyDataItem)
                    }
                } else {
                    // With sync off, only this global flag records that the rows arrived without
                    // loading songs.
                    GlobalFlags.rowsLoadedWithoutSync = true
                }
            }
            Status.ERROR -> {
                fragment.handleError()
                fragment.setProgressBarVisible(false)
                // An error with no message throws here, after the progress bar is already hidden.
                viewUtils.showMessage(
                    fragment.requireContext(),
                    fragment.requireView(),
                    true,
                    response.message!!
                )
            }
            // The loading state also hides the progress bar.
            Status.LOADING -> fragment.setProgressBarVisible(false)
        }
    }
}
