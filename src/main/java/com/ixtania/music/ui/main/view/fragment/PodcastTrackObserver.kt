/*
 * Reacts to a playlist-detail resource for one body item on a DiscoverTabFragment. On success it
 * scans the first row's tracks for an entry of type 111. If it finds one, it requests that entry's
 * playlist detail and passes the result to PodcastSeasonObserver, or shows a toast when offline.
 * Otherwise it stores the response rows on both the fragment and the body item. It then either
 * launches PodcastListDownloadAction in the fragment's scope when isHomeLoad is true, or sets
 * AdUnitProvider.refreshPending. On error it resets the fragment's loading state and shows the
 * resource message in a snackbar.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.util2.AdUnitProvider
import app.util2.SnackbarHelper
import kotlinx.coroutines.launch
import app.state.Resource
import state.Status
import app.viewmodel.PlaylistDetailViewModel

internal class PodcastTrackObserver(
    private val bodyItem: BodyDataItem,
    private val fragment: DiscoverTabFragment,
    private val isHomeLoad: Boolean
) : Observer<Resource<*>> {
    override fun onChanged(resource: Resource<*>) {
        when (resource.status) {
            Status.LOADING -> {
                fragment.setProgressBarVisible(false)
            }
            Status.SUCCESS -> {
                CommonUtils.logDebugMessage(
                    this.fragment.TAG,
                    "setUpPodcastDetailListViewModel: getPodcastDetailList called"
                )
                var isPodcastSeries = false
                var podcastSeries: PlaylistModel.Data.Body.Row.Data.Misc.Track? = null

                // A failed cast or an empty rows list (get(0) throws) gives null here, so a
                // malformed response falls through to the else branch below.
                val podcastSeriesList = try {
                    val model = resource.data as PlaylistDynamicModel?
                    model?.data?.body?.rows?.get(0)?.data?.misc?.tracks
                } catch (e: Exception) {
                    null
                }

                if (podcastSeriesList != null && podcastSeriesList.isNotEmpty()) {
                    try {
                        // Every track is checked without stopping, so when several have type 111
                        // the last one is kept.
                        podcastSeriesList.forEach {
                            if (it?.data?.type == 111) {
                                isPodcastSeries = true
                                podcastSeries = it
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                if (isPodcastSeries) {
                    podcastSeries?.let {
                        // The matching track must carry an id; a null id throws out of onChanged,
                        // since nothing in this branch catches it.
                        val trackId = it.data?.id!!
                        val viewModel =
                            ViewModelProvider(this.fragment).get(PlaylistDetailViewModel::class.java)
                        // Connectivity is checked first, so an offline device gets the toast and
                        // no request is made.
                        if (ConnectionUtil(this.fragment.context).isOnline()) {
                            viewModel.getPlaylistDetail(this.fragment.requireContext(), trackId)
                                ?.observe(
                                    this.fragment,
                                    PodcastSeasonObserver(bodyItem, this.fragment, isHomeLoad)
                                )
                        } else {
                            val messageModel = MessageModel(
                                this.fragment.getString(R.string.toast_str_35),
                                this.fragment.getString(R.string.toast_message_5),
                                MessageType.NEGATIVE,
                                true
                            )
                            CommonUtils.showToast(
                                this.fragment.requireContext(),
                                messageModel,
                                "PodcastDetailsFragment",
                                "getSeasonTrackList"
                            )
                        }
                    }
                } else {
                    try {
                        val model = resource.data as PlaylistDynamicModel?

                        model?.data?.body?.rows!!.also {
                            this.fragment.playlistRows = it
                            bodyItem.playlistSongList = it
                        }

                        if (isHomeLoad) {
                            // PodcastListDownloadAction is passed as the coroutine block itself,
                            // and it receives the same resource, fragment and body item.
                            this.fragment.fragmentScope.launch(
                                block = PodcastListDownloadAction(resource, fragment, bodyItem)
                            )
                        } else {
                            AdUnitProvider.refreshPending = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            Status.ERROR -> {
                // The loading state is reset before the message is shown; resource.message must be
                // non-null or the !! throws.
                fragment.resetLoadingState()
                fragment.setProgressBarVisible(false)
                SnackbarHelper.showSnackbar(
                    fragment.requireContext(),
                    fragment.requireView(),
                    true,
                    resource.message!!
                )
            }
        }
    }
}
