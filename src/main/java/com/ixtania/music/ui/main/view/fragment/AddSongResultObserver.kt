package com.ixtania.music.ui.main.view.fragment

import androidx.lifecycle.Observer
import app.state.Resource
import app.state.ResourceStatus
import app.util2.SnackbarHelper
import com.ixtania.music.data.model.BaseSuccessRespModel
import kotlinx.coroutines.launch

/**
 * The answer to a song sent to the playlist: once added, the event tells of it ([AddSongEventTracker]) and the song leaves the list ([addSongRemoval], which tells the user when [showMessage]); a failure shows the error.
 */
class AddSongResultObserver(
    private val fragment: AddSongInPlayListFragment,
    private val showMessage: Boolean
) : Observer<Resource<BaseSuccessRespModel>?> {
    override fun onChanged(value: Resource<BaseSuccessRespModel>?) {
        when (value?.status) {
            ResourceStatus.LOADING -> fragment.setProgressBarVisible(true)
            ResourceStatus.SUCCESS -> {
                fragment.setProgressBarVisible(false)
                AddSongEventTracker(fragment).track()
                if (showMessage) fragment.uiScope.launch { fragment.addSongRemoval() }
            }
            ResourceStatus.ERROR -> {
                fragment.setProgressBarVisible(false)
                SnackbarHelper.showErrorMessage(fragment.requireContext(), fragment.requireView(), true, value.message)
            }
            else -> {}
        }
    }
}
