/*
 * Loads the podcast library for a fragment when the device is online; otherwise it clears the
 * loading indicators and shows an error toast. When the device is connected and the fragment's
 * podcast list is non-null, it observes the podcast live data for "109" with the fragment as
 * lifecycle owner, and a dispatcher tagged 28 receives the results.
 */
package com.ixtania.music.ui.main.view.fragment

import app.tasks.CallbackDispatcher2
import app.viewmodel.LiveDataFactory
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R

class LibraryPodcastDataCoroutine(private val fragment: LibraryPodcastFragment) {

    fun execute() {
        val isConnected = ConnectionUtil(fragment.requireContext()).isConnected()
        if (isConnected) {
            // If podcastList is null, nothing is requested and the loaders are left as they are.
            if (fragment.podcastList != null) {
                LiveDataFactory.getPodcastLiveData(
                    fragment.requireContext(),
                    "109"
                )?.observe(
                    fragment,
                    CallbackDispatcher2(fragment, 28)
                )
            }
        } else {
            fragment.hideLoader()
            fragment.setProgressBarVisible(visible = false)
            val model = MessageModel(
                fragment.getString(R.string.toast_str_35),
                fragment.getString(R.string.toast_message_5),
                MessageType.NEGATIVE,
                true
            )
            CommonUtils.showMessageToast(
                fragment.requireContext(),
                model,
                "LibraryPodcastFragment",
                "getData"
            )
        }

    }
}
