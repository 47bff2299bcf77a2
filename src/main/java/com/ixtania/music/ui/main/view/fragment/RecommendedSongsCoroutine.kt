/*
 * Loads a page of recommended songs for the playlist fragment. While attached and online it asks
 * the view model and observes the returned LiveData with onRecommendedSongsLoaded. Offline, it
 * reports no connection, hides the progress bar and shows a negative toast.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.lifecycle.Observer
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R

suspend fun AddSongInPlayListFragment.RecommendedSongsCoroutine(pageNumber : Int) {
    // Exceptions thrown here are swallowed.
    try {
        if (isAdded && context != null) {
            val connectionUtil = context?.let { ConnectionUtil(it) }

            // A null ConnectionUtil makes this comparison false, so it takes the offline branch.
            if (connectionUtil?.isOnline() == true) {
                // pageNumber is sent as its decimal string, so 2 becomes "2". A null view model or
                // a null LiveData means nothing is observed.
                playlistViewModel?.let { viewModel ->
                    viewModel.fetchRecommendedSongs(requireContext(), "" + pageNumber)
                        ?.observe(
                            this,
                            Observer { response -> onRecommendedSongsLoaded(response) }
                        )
                }
            } else {
                onNoInternetConnection()
                setProgressBarVisible(false)

                val messageModel = MessageModel(
                    getString(R.string.toast_str_35),
                    getString(R.string.toast_message_5),
                    MessageType.NEGATIVE, true
                )

                CommonUtils.showMessageToast(
                    requireContext(),
                    messageModel,
                    "AddSongInPlayListFragment",
                    "callRecommendedSongAPI"
                )
            }
        }
    } catch (e: Exception) {
    }
}
