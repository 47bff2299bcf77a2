package com.ixtania.music.ui.main.view.activity

import android.content.Intent
import androidx.core.content.ContextCompat
import com.ixtania.music.player.audioplayer.services.AudioPlayerService
import com.ixtania.music.ui.base.BaseActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The queue PlayableLoadObserver built (one track) becomes the player's: with [autoPlay] the
 * player service plays it from its first track; without, it waits in the queue.
 */
class MainActivityDelayLambda(
    private val autoPlay: Boolean,
    private val activity: MainActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BaseActivity.currentTrackIndex = 0
        if (!autoPlay || BaseActivity.trackList.isEmpty()) return
        ContextCompat.startForegroundService(activity,
            Intent(activity, AudioPlayerService::class.java).setAction("PLAY").putExtra("selectedTrackPosition", 0))
    }
}
