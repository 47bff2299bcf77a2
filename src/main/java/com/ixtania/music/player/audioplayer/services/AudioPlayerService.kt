package com.ixtania.music.player.audioplayer.services

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerNotificationManager
import app.player.notification.setPlayerNotification
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils
import player.model.PlayState
import player.model.Track

/**
 * The app's audio playback service: one media3 ExoPlayer playing the queue of
 * BaseActivity.trackList, with its media session and its notification (setPlayerNotification).
 *
 * Started with action "PLAY" (extras "selectedTrackPosition", "selectedTrackPlayStartPosition")
 * it plays the queue from that track; "ADD_TO_QUEUE" appends the "tracksList" extra; at the
 * player's end the bound activity plays on (BaseActivity.playNextSong: the queue's next track, or
 * recommended songs after the last); the
 * notification's CUSTOM_ACTION_* intents come back here too. Screens bind to it (Binder.getService)
 * to reach the player; the bound activity is [baseActivity].
 */
class AudioPlayerService : Service() {

    var exoPlayer: ExoPlayer? = null
    var baseActivity: BaseActivity? = null
    var playerNotificationManager: PlayerNotificationManager? = null
    var isForegroundStarted = false
    var mediaSessionPlayer: SessionCompat? = null

    /** The service's media session; the notification reads its token as sessionCompatToken. */
    class SessionCompat(context: Context) : MediaSessionCompat(context, "AudioPlayerService") {
        val sessionCompatToken: Token
            get() = sessionToken
    }

    inner class Binder : android.os.Binder() {
        fun getService(): AudioPlayerService = this@AudioPlayerService
    }

    private val binder = Binder()

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        val player = ExoPlayer.Builder(this).build()
        exoPlayer = player
        player.addListener(queueListener)
        mediaSessionPlayer = SessionCompat(this).apply { isActive = true }
        setPlayerNotification(player)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        CommonUtils.logDebugMessage("AudioPlayerService", "onStartCommand-" + intent?.action)
        when (intent?.action) {
            "PLAY" -> playQueue(
                intent.getIntExtra("selectedTrackPosition", 0),
                intent.getLongExtra("selectedTrackPlayStartPosition", 0L)
            )
            "ADD_TO_QUEUE" -> {
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                (intent.getSerializableExtra("tracksList") as? ArrayList<Track>)?.let { addToQueue(it) }
            }
            null -> {}
            else -> handleCustomAction(this, intent.action!!)
        }
        return START_NOT_STICKY
    }

    /** Replaces the player's items with BaseActivity.trackList and plays from [index]. */
    fun playQueue(index: Int, startPositionMs: Long) {
        val player = exoPlayer ?: return
        val tracks = BaseActivity.trackList
        if (index !in tracks.indices) return
        BaseActivity.currentTrackIndex = index
        // The player takes the queue up to the next track with no stream yet (a recommended
        // song): that one is looked up when it comes to play (BaseActivity.playNextSong).
        val end = (index + 1 until tracks.size).firstOrNull { tracks[it].url.isEmpty() } ?: tracks.size
        player.setMediaItems(tracks.subList(0, end).map { mediaItem(it) }, index, startPositionMs)
        player.prepare()
        player.play()
    }

    /** The index of the queue's playing track. */
    /** Pauses the service's player (the show preview's unmute: MultiClickListener kind 3). */
    fun pause() {
        exoPlayer?.pause()
    }

    fun currentIndex(): Int = exoPlayer?.currentMediaItemIndex ?: BaseActivity.currentTrackIndex

    /** Appends [tracks] to the queue and to the player. */
    fun addToQueue(tracks: List<Track>) {
        val inStep = exoPlayer?.mediaItemCount == BaseActivity.trackList.size
        BaseActivity.trackList.addAll(tracks)
        // As in playQueue, tracks with no stream yet wait to be looked up as they come to play.
        if (inStep) exoPlayer?.addMediaItems(tracks.takeWhile { it.url.isNotEmpty() }.map { mediaItem(it) })
    }

    /** Keeps the queue's index and play states in step with the player, and the session's state. */
    private val queueListener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            val index = exoPlayer?.currentMediaItemIndex ?: return
            BaseActivity.currentTrackIndex = index
            BaseActivity.nowPlayingCurrentIndex = index
            BaseActivity.trackList.forEachIndexed { i, track ->
                track.state = when {
                    i < index -> PlayState.PLAYED
                    i == index -> PlayState.PLAYING
                    else -> PlayState.IN_QUEUE
                }
            }
        }

        /** The player's items ran out: the queue plays on, or recommended songs follow its end (BaseActivity.playNextSong). */
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) baseActivity?.playNextSong()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            BaseActivity.trackList.getOrNull(BaseActivity.currentTrackIndex)?.let {
                if (it.state == PlayState.PLAYING || it.state == PlayState.PAUSED) {
                    it.state = if (isPlaying) PlayState.PLAYING else PlayState.PAUSED
                }
            }
            val position = exoPlayer?.currentPosition ?: 0L
            mediaSessionPlayer?.setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setState(if (isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED, position, 1f)
                    .build()
            )
        }
    }

    override fun onDestroy() {
        playerNotificationManager?.setPlayer(null)
        mediaSessionPlayer?.release()
        exoPlayer?.release()
        exoPlayer = null
        super.onDestroy()
    }

    companion object {
        /** A queue track as a player item: its stream URL, id and what the screens show. */
        @JvmStatic
        fun mediaItem(track: Track): MediaItem = MediaItem.Builder()
            .setUri(track.url)
            .setMediaId(track.id.toString())
            .setMediaMetadata(
                MediaMetadata.Builder().setTitle(track.title).setArtist(track.artist).build()
            )
            .build()

        /** Runs a notification action (CUSTOM_ACTION_PLAY, _PAUSE, _PREVIOUS, _NEXT) on the player. */
        @JvmStatic
        fun handleCustomAction(service: AudioPlayerService, action: String) {
            val player = service.exoPlayer ?: return
            when (action) {
                "CUSTOM_ACTION_PLAY" -> player.play()
                "CUSTOM_ACTION_PAUSE" -> player.pause()
                "CUSTOM_ACTION_PREVIOUS" -> player.seekToPrevious()
                "CUSTOM_ACTION_NEXT" -> player.seekToNext()
            }
        }

        /** The intent a notification button sends back to this service with [action]. */
        @JvmStatic
        fun createCustomActionIntent(
            service: AudioPlayerService,
            action: String,
            context: Context,
            instanceId: Int
        ): PendingIntent {
            val intent = Intent(context, AudioPlayerService::class.java).setAction(action)
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
            return PendingIntent.getService(service, instanceId, intent, flags or PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }
}
