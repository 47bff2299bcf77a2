package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlayableContentModel
import kotlinx.coroutines.CoroutineScope

/**
 * Written from ResultObserver kind 0's launch (no file held it): a mix song's stream came, so the
 * first commit's step queues the mix from that song and plays it.
 */
class PlayableContentCoroutine(
    private val model: PlayableContentModel,
    private val fragment: MyMixDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.updatePlayableContentList(model)
}
