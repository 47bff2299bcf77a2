/*
 * Maps search request states onto a SearchAllTabFragment. Mode 0 handles the general search
 * result. Any other mode handles a mood radio list and asks for a playable URL for its first
 * entry. Both modes toggle the progress bar and show a snackbar with the error message.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.lifecycle.Observer
import com.ixtania.music.data.model.MoodRadioListRespModel
import app.state.Resource
import app.state.ResourceStatus as Status
import app.util2.SnackbarHelper.showSnackBar

class SearchTabResultObserver(
    private val fragment: SearchAllTabFragment,
    private val mode: Int,
) : Observer<Any> {
    override fun onChanged(resource: Any) {
        when (mode) {
            0 -> when ((resource as Resource<*>).status) {
                Status.SUCCESS -> {
                    fragment.setProgressBarVisible(false)
                    // Data is not read here; the fragment is only told that loading finished, with
                    // false.
                    fragment.onSearchDataLoaded(false)
                }
                Status.ERROR -> {
                    // Only mode 0 calls onDataLoadError. message!! throws if the error carries no
                    // message.
                    fragment.onDataLoadError()
                    fragment.setProgressBarVisible(false)
                    showSnackBar(
                        fragment.requireContext(),
                        fragment.requireView(),
                        true,
                        resource.message!!
                    )
                }
                Status.LOADING -> {
                    fragment.setProgressBarVisible(true)
                }
                else -> {}
            }
            else -> when ((resource as Resource<*>).status) {
                Status.SUCCESS -> {
                    fragment.setProgressBarVisible(false)
                    (resource.data as MoodRadioListRespModel?)?.let { rsp ->
                        fragment.moodRadioListRespModel = rsp
                        // Only a non-empty list requests a URL, using the first entry's id; a null
                        // entry, data or id throws.
                        rsp.size.takeIf { it > 0 }?.let { _ ->
                            fragment.getPlayableContentUrl(rsp[0]?.data?.id!!)
                        }
                    }
                }
                Status.ERROR -> {
                    fragment.setProgressBarVisible(false)
                    showSnackBar(
                        fragment.requireContext(),
                        fragment.requireView(),
                        true,
                        resource.message!!
                    )
                }
                Status.LOADING -> {
                    fragment.setProgressBarVisible(true)
                }
                else -> {}
            }
        }
    }
}
