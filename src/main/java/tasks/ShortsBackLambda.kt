package tasks

import com.ixtania.music.ui.main.view.fragment.shorts.ShortsFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The shorts player's back: the list's shorts stop, and the short being watched reports how much
 * of it was streamed (the stream event, type 1).
 */
class ShortsBackLambda(private val fragment: ShortsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.shortsList.forEach { it.data.prePlayer?.pause() }
        fragment.selectedTrack?.let { track ->
            if (!track.data.isTrailer) fragment.sendPlaybackEvent(1, track)
        }
    }
}
