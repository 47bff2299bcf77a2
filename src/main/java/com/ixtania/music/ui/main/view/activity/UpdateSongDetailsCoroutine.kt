package com.ixtania.music.ui.main.view.activity

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The queue changed (PlayableLoadObserver): the mini player shows the playing track anew. */
class UpdateSongDetailsCoroutine(
    private val activity: MainActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.updateMiniPlayer()
    }
}
