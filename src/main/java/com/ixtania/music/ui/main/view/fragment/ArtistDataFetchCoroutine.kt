/*
 * Loads artist data for ArtistFragment when the device is online, and otherwise switches the
 * fragment into its no-internet state. The online path only subscribes: each response arrives
 * later through a LiveData observer bound to the fragment's lifecycle, which hands it to
 * onArtistDataLoaded.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.viewmodel.LiveDataFactory

class ArtistDataFetchCoroutine(private val fragment: ArtistFragment) {

    suspend operator fun invoke() {
        if (ConnectionUtil(fragment.requireContext()).isOnline()) {
            // When viewModel is null nothing is subscribed, so the fragment gets neither data nor
            // an offline notice.
            if (fragment.viewModel != null) {
                LiveDataFactory.getLiveData(fragment.requireContext(), "0")
                    ?.observe(fragment) { response ->
                        fragment.onArtistDataLoaded(response)
                    }
            }
        } else {
            // On the offline path the fragment shows its no-internet state and hides the progress
            // bar, then a negative toast is shown, tagged with screen and function names.
            fragment.onNoInternet()
            fragment.setProgressBarVisible(false)
            CommonUtils.showMessageToast(
                context = fragment.requireContext(),
                message = MessageModel(
                    fragment.getString(R.string.toast_message_5),
                    fragment.getString(R.string.toast_message_5),
                    MessageType.NEGATIVE,
                    true
                ),
                screenName = "ArtistFragment.kt",
                functionName = "getData"
            )
        }
    }
}
