package com.ixtania.music.ui.main.view.fragment

import androidx.lifecycle.Observer
import app.state.ResourceStatus
import kotlinx.coroutines.CoroutineScope

/**
 * The Library's albums page load (launched on each resume): asks the page's view model for the
 * user's favourite albums and hands the answer to [AlbumsFragment.updateContent], which adds the
 * downloaded albums and shows the list or the explore panel. A failed request shows the panel.
 */
class AlbumsLoadCoroutine(private val fragment: AlbumsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.setProgressBarVisible(true)
        fragment.viewModel.getRailData(fragment.requireContext(), 1, ALBUM_TYPE_ID)
            .observe(fragment, Observer { result ->
                when (result?.status) {
                    ResourceStatus.SUCCESS -> {
                        fragment.setProgressBarVisible(false)
                        AlbumsFragment.updateContent(fragment, result.data)
                    }
                    ResourceStatus.ERROR -> {
                        fragment.setProgressBarVisible(false)
                        AlbumsFragment.updateContent(fragment, null)
                    }
                    else -> {}
                }
            })
    }

    companion object {
        /** The bookmark type of an album, as its page's head gives it. */
        const val ALBUM_TYPE_ID = "1"
    }
}
