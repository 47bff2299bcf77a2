/*
 * Rebuilds the queue order when shuffle is switched on or off and hands the result to the playback
 * thread. The track list is copied from the queue state's playlist and reordered only when shuffle
 * is on. It is then posted as a QueueSyncTask on the player's playback looper. Last, the player is
 * refreshed and the queue listener notified on the main thread.
 */
package app.player

import android.content.Context
import android.os.Handler
import com.ixtania.music.player.audioplayer.player.ExoPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import download.tasks.QueueSyncTask
import player.model.PlayState
import player.model.Track

internal class ShuffleModeTask(
    private val player: ExoPlayer,
    private val shuffle: Boolean,
    private val context: Context
) {

    suspend fun run() {
        val toProcess = mutableListOf<Track>()
        toProcess.addAll(player.queueState().playlist)
        // With shuffle on, tracks are grouped by play state so played and current tracks keep
        // their order at the front and only IN_QUEUE tracks are randomized; e.g. states [PLAYED,
        // PAUSED, IN_QUEUE, IN_QUEUE] keep the first two as they are and shuffle the last two.
        if (shuffle) {
            val playedList = mutableListOf<Track>()
            val playingList = mutableListOf<Track>()
            val inQueueList = mutableListOf<Track>()

            toProcess.forEach {
                when (it.state) {
                    PlayState.PLAYED -> {
                        playedList.add(it)
                    }
                    PlayState.PLAYING, PlayState.PAUSED -> {
                        playingList.add(it)
                    }
                    PlayState.IN_QUEUE -> {
                        inQueueList.add(it)
                    }
                }
            }
            inQueueList.shuffle()
            toProcess.clear()
            if (playedList.isNotEmpty()) {
                toProcess.addAll(playedList)
            }
            if (playingList.isNotEmpty()) {
                toProcess.addAll(playingList)
            }
            if (inQueueList.isNotEmpty()) {
                toProcess.addAll(inQueueList)
            }
        }
        // Posting is asynchronous, so the refresh below can run before this task does.
        Handler(player.playbackLooper).post(
            QueueSyncTask(
                player,
                toProcess,
                shuffle,
                1
            )
        )
        withContext(
            Dispatchers.Main
        ) {
            ExoPlayer.refresh(player)
            player.queueState().queueListener?.onQueueChanged()
        }
    }
}
