package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlaylistDynamicModel
import kotlinx.coroutines.CoroutineScope

/**
 * The show's head, once its detail is loaded (FragmentEventDispatcher kind 5, on the page's scope):
 * the model is kept and its title, subtitle, art and watchlist state are shown (the page's bindHead).
 */
class TvShowModelLoader(
    private val model: PlaylistDynamicModel,
    private val fragment: TvShowDetailsFragment,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!fragment.isAdded) return
        fragment.playlistDynamicModel = model
        fragment.bindHead(model)
    }
}
