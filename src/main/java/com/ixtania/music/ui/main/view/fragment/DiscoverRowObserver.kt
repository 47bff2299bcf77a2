/*
 * Reacts to a playlist resource for one discover row. On success it looks only at the first
 * returned row; on error it stops loading and shows the message in a snackbar.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.lifecycle.Observer
import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.data.model.PlaylistDynamicModel
import kotlinx.coroutines.launch
import app.state.Resource
import app.state.ResourceStatus as Status
import app.util2.AdUnitProvider
import app.util2.SnackbarHelper

class DiscoverRowObserver(
    val bodyDataItem: BodyDataItem,
    val fragment: DiscoverTabFragment,
    val showSeasons: Boolean
) : Observer<Resource<PlaylistDynamicModel>> {

    override fun onChanged(resource: Resource<PlaylistDynamicModel>) {
        val bodyItem = bodyDataItem
        when (resource.status) {
            Status.SUCCESS -> {
                // Null data or an empty row list leaves the screen unchanged.
                resource.data?.data?.body?.rows?.let { rows ->
                    if (rows.isNotEmpty()) {
                        val item = rows[0]!!
                        // When seasons are requested, the series download starts on the fragment's
                        // scope only if the first row has at least one season; otherwise a global
                        // loaded flag is set.
                        if (showSeasons) {
                            val seasons = item.seasons
                            if (seasons != null && seasons.size > 0) {
                                fragment.scope.launch {
                                    TvSeriesDownloadCoroutine(item, fragment, bodyItem)
                                }
                            }
                        } else {
                            AdUnitProvider.rowsLoadedFlag = true
                        }
                    }
                }
            }
            // Loading only hides the progress bar.
            Status.LOADING -> {
                fragment.setProgressBarVisible(false)
            }
            Status.ERROR -> {
                fragment.stopLoading()
                fragment.setProgressBarVisible(false)
                val ctx = fragment.requireContext()
                val root = fragment.requireView()
                // The error branch throws if the resource carries no message.
                val message = resource.message!!
                SnackbarHelper.show(ctx, root, true, message)
            }
        }
    }
}
