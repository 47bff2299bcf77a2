/*
 * Replaces the queue's tracks with a new list. DiffUtil diffs the old and new lists and dispatches
 * the changes through ConcatUpdateCallback to the player's concatenatingMediaSource. The queue
 * state then stores the new list, and the player is refreshed on the main thread.
 */
package app.player

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.ixtania.music.player.audioplayer.player.ExoPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rg.ConcatUpdateCallback
import rg.MediaSourceDiffCallback
import player.model.Track

internal class TracksUpdate(
    private val player: ExoPlayer,
    private val tracks: List<Track>,
    private val context: Context
) {

    suspend fun update() {
        val diffCallback = MediaSourceDiffCallback(
            player.queueState().tracks,
            tracks
        )
        val diffCourse = DiffUtil.calculateDiff(
            diffCallback
        )
        diffCourse.dispatchUpdatesTo(
            ConcatUpdateCallback(
                player.concatenatingMediaSource
            )
        )
        // Runs after the diff so the diff sees the tracks held before this call; the current index
        // is passed on unchanged.
        player.queueState().updateQueue(
            tracks,
            player.queueState().index,
            true
        )
        withContext(
            Dispatchers.Main
        ) {
            ExoPlayer.refresh(player)
        }
    }
}
