/*
 * A Runnable whose kind picks one of two jobs. Kind 0 hands a finished download to a completion
 * handler. Any other kind marks each track of a new list as played, playing or queued relative to
 * the player's current item, then applies that list to the player's media source and queue. Target
 * and payload are cast to each branch's types, so a wrong target throws when run.
 */
package download.tasks

import queue.NowPlayingInfo
import com.ixtania.music.player.audioplayer.player.ExoPlayer
import downloads.DownloadCompletionHandler
import downloads.DownloadItem
import java.io.Serializable
import mediasource.MediaSourceDiffCallback
import mediasource.MediaSourceListUpdateCallback
import player.model.PlayState
import player.model.Track
import androidx.recyclerview.widget.DiffUtil

class QueueSyncTask(target: Any, payload: Serializable, startPlayback: Boolean, kind: Int) : Runnable {
    val target = target;
    val payload = payload;
    val startPlayback = startPlayback;
    val kind = kind;

    override fun run() {
        when (kind) {
            0 -> {

                val completionHandler = target as DownloadCompletionHandler
                val downloadItem = payload as DownloadItem;
                completionHandler.onCompleted(downloadItem, startPlayback)

            }
            else -> {
                val exoPlayer = target as ExoPlayer;
                val tracks = payload as ArrayList<Track>;
                var index: Int = -1;
                try {
                    // If there is no current item, or its nowPlaying is not a NowPlayingInfo, the
                    // cast throws. The catch below then returns without touching the tracks, the
                    // media source or the queue.
                    val currentFetchedSegment = exoPlayer.getPlaybackController().currentItem?.info?.nowPlaying as NowPlayingInfo
                    // The last track matching the current item wins
                    for (i in tracks.indices) {
                        if(currentFetchedSegment.startTime == tracks[i].startTime) {
                            index = i;
                        }
                    }
                } catch (ex: Exception) {
                    return;
                }

                try {

                    // Tracks before the current one are played, the current one is playing, the rest are queued
                    if(startPlayback) {
                        // When no track matches, the first track becomes the playing one, and the
                        // else branch marks tracks the same way. Example: four tracks with index 2
                        // become PLAYED, PLAYED, PLAYING, IN_QUEUE.
                        if(index == -1) {
                            index = 0;
                        }
                        for(i in tracks.indices) {
                            if(i == index) {
                                tracks[i].playState = PlayState.PLAYING;
                            } else if(i < index) {
                                tracks[i].playState = PlayState.PLAYED;
                            } else {
                                tracks[i].playState = PlayState.IN_QUEUE;
                            }
                        }
                    } else {
                        if(index == -1) {
                            index = 0;
                        }
                        for(i in tracks.indices) {
                            if(i == index) {
                                tracks[i].playState = PlayState.PLAYING;
                            } else if(i < index) {
                                tracks[i].playState = PlayState.PLAYED;
                            } else {
                                tracks[i].playState = PlayState.IN_QUEUE;
                            }
                        }
                    }
                    // The diff compares the queue's tracks, as they stand before update runs, with
                    // the new list. It then sends the resulting insert, remove, move and change
                    // calls to a callback that wraps concatenatingMediaSource.
                    val mediaSourceDiffResult = DiffUtil.calculateDiff(MediaSourceDiffCallback(
                        exoPlayer.getQueue().getTracks(), tracks))
                    mediaSourceDiffResult.dispatchUpdatesTo(MediaSourceListUpdateCallback(exoPlayer.concatenatingMediaSource))

                    // This runs only after the diff has been dispatched. Any exception in this
                    // block returns quietly, so play states may already have changed while the
                    // media source or queue has not.
                    exoPlayer.getQueue().update(tracks,startPlayback,false)
                } catch (exception: Exception) {
                    return
                }

            }
        }
    }

}
