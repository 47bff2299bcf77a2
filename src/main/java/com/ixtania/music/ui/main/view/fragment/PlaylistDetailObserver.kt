/*
 * Observes a playlist-detail Resource for DiscoverTabFragment and one BodyDataItem, and on success
 * stores the loaded rows in both. When fetchExtra is set, it then launches setPodcastDetailData in
 * the fragment's scope with the same resource and item. Errors notify the fragment, hide its
 * progress bar and show the resource message in a snackbar, and loading also hides the progress
 * bar.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.lifecycle.Observer
import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.launch
import app.state.Resource
import app.state.ResourceStatus as Status
import app.util2.SnackbarHelper

class PlaylistDetailObserver(
    private val bodyDataItem: BodyDataItem,
    private val discoverFragment: DiscoverTabFragment,
    private val fetchExtra: Boolean,
) : Observer<Resource<PlaylistDynamicModel>> {
    override fun onChanged(resource: Resource<PlaylistDynamicModel>) {
        when (resource.status) {
            Status.SUCCESS -> {
                CommonUtils.log(
                    discoverFragment.TAG,
                    "setUpPodcastDetailListViewModel: getPodcastDetailList called"
                )
                if (resource.data != null && resource.data?.data != null) {
                    // The null checks above cover data and data.data only, so a missing body or
                    // rows list skips the update here.
                    val numberMap = resource.data?.data?.body?.rows ?: return
                    discoverFragment.playlistSongList = numberMap
                    bodyDataItem.playlistSongList = numberMap
                    // Without fetchExtra only the rows are stored and no further detail is set.
                    if (fetchExtra) {
                        discoverFragment.fragmentScope.launch {
                            discoverFragment.setPodcastDetailData(resource, bodyDataItem)
                        }
                    }
                }
            }
            Status.ERROR -> {
                discoverFragment.onDetailLoadError()
                discoverFragment.setProgressBarVisible(false)
                SnackbarHelper.showMessage(
                    discoverFragment.requireContext(),
                    discoverFragment.requireView(), true,
                    resource.message!!
                )
            }
            Status.LOADING -> {
                discoverFragment.setProgressBarVisible(false)
            }
        }
    }
}
