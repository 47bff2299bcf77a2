package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.HomeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The video listing came (ResultDispatcher kind 28, launched on the page's IO scope): the page's
 * tabs, one per head item, are set up on the main thread.
 */
class VideoTabHomeCoroutine(
    private val homeModel: HomeModel,
    private val fragment: VideoMainTabFragment
) {
    suspend fun run() = withContext(Dispatchers.Main) {
        fragment.setUpTabs(homeModel)
    }
}
