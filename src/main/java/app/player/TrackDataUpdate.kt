/*
 * Makes a track the current one and builds a media source for it, choosing HLS, DASH or
 * progressive from the URL suffix. A queue position is worked out first and passed into the media
 * item. The source is handed, with the player, scope and track, to a DeferredTask posted on the
 * player's playback looper.
 */
package app.player

import android.os.Handler
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.ixtania.music.player.audioplayer.player.ExoPlayer
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import player.model.Track
import app.async.DeferredTask

internal class TrackDataUpdate(
    private val player: ExoPlayer,
    private val track: Track
) {

    fun update(scope: CoroutineScope) {
        val queueState = player.queueState()
        queueState.currentTrack = track
        CommonUtils.logDebugMessage("preCatchContent", "ExoPlayer-updateTrackData-track.url-${track.url}")
        // Default position is right after the current index; e.g. current index 3 gives 4.
        var nextPosition = queueState.currentIndex() + 1
        if (queueState.tracks.isNotEmpty()) {
            // The search runs only when the queue is longer than BaseActivity.F1 and the track at
            // that index has a different id; nextPosition then becomes the index of the first
            // track whose id matches, and stays at the default if none does.
            if (queueState.tracks.size > BaseActivity.F1) {
                // stop at the first queued track matching this one
                run search@{
                    queueState.tracks.forEachIndexed { position, media: Track ->
                        if (queueState.tracks.size > BaseActivity.F1) {
                            if(queueState.tracks[BaseActivity.F1].id != track.id){
                                if (media.id == track.id) {
                                    nextPosition = position
                                    CommonUtils.logDebugMessage("preCatchContent","ExoPlayer-updateTrackData-IF-true-Return")
                                    // Leaving the run block stops forEachIndexed at the first
                                    // match, so a later duplicate id cannot override the position.
                                    return@search
                                }
                            }
                        }
                    }
                }
            }
        }
        // The source is held in a Ref.ObjectRef so DeferredTask receives it as one mutable holder.
        val mediaSourceRef = Ref.ObjectRef<MediaSource>()
        val url = track.url

        // Both suffix checks ignore case, so ".M3U8" also picks HLS; a URL ending in neither
        // suffix gets a progressive source.
        if (url?.endsWith(".m3u8", true)!!) {
            mediaSourceRef.element = HlsMediaSource.Factory(player.dataSourceFactory)
                .createMediaSource(ExoPlayer.buildMediaItem(track, nextPosition))
        } else if (url?.endsWith(".mpd", true)!!) {
            mediaSourceRef.element = DashMediaSource.Factory(player.dataSourceFactory)
                .createMediaSource(ExoPlayer.buildMediaItem(track, nextPosition))
        } else {
            mediaSourceRef.element = ProgressiveMediaSource.Factory(player.dataSourceFactory)
                .createMediaSource(ExoPlayer.buildMediaItem(track, nextPosition))
        }

        // Posting moves the remaining work onto the thread that runs the player.
        Handler(player.playbackLooper).post(
            DeferredTask(
                player,
                scope,
                mediaSourceRef,
                track,
                1
            )
        )
    }

}
