package com.ixtania.music.player.videoplayer.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.myplay.activity.R
import java.lang.ref.WeakReference

/**
 * The music video page's playback service (MusicVideoDetailsFragment starts it in the foreground
 * and binds to it). The start intent's "BundleKey" bundle holds the videos ("ItemKey", a list of
 * PlayableContentModel) and the one to start from ("selectedTrackPosition"); the service's
 * ExoPlayer ([playerInstance]) gets one item per video, from its stream URL (misc.url), and
 * prepares from that one. The page hands its PlayerView in through [weakPlayerView].
 */
class VideoPlayerService : Service() {

    var playerInstance: ExoPlayer? = null
    var weakPlayerView: WeakReference<PlayerView>? = null
    var serviceListener: Player.Listener? = null

    inner class Binder : android.os.Binder() {
        fun getService(): VideoPlayerService = this@VideoPlayerService
    }

    private val binder = Binder()

    override fun onCreate() {
        super.onCreate()
        playerInstance = ExoPlayer.Builder(this).build()
    }

    override fun onBind(intent: Intent?): IBinder {
        intent?.getBundleExtra("BundleKey")?.let { prepare(it) }
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(NOTIFICATION_ID, notification())
        intent?.getBundleExtra("BundleKey")?.let { prepare(it) }
        return START_NOT_STICKY
    }

    /** Puts the bundle's videos on the player, from "selectedTrackPosition", once per list. */
    private fun prepare(bundle: Bundle) {
        val player = playerInstance ?: return
        @Suppress("DEPRECATION")
        val videos = bundle.getParcelableArrayList<PlayableContentModel>("ItemKey") ?: return
        val items = videos.mapNotNull { mediaItem(it) }
        if (items.isEmpty() || (0 until player.mediaItemCount).map { player.getMediaItemAt(it) } == items) return
        val index = bundle.getInt("selectedTrackPosition", 0).coerceIn(0, items.size - 1)
        player.setMediaItems(items, index, 0L)
        player.prepare()
    }

    private fun notification() = NotificationCompat.Builder(this, CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(getString(R.string.app_name))
        .setOngoing(true)
        .build()
        .also {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getSystemService(NotificationManager::class.java).createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
                )
            }
        }

    override fun onDestroy() {
        weakPlayerView?.get()?.player = null
        playerInstance?.release()
        playerInstance = null
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL_ID = "video_playback"
        private const val NOTIFICATION_ID = 3

        /** A video as a player item: its stream URL and the title and image the page shows. */
        fun mediaItem(video: PlayableContentModel): MediaItem? {
            val head = video.data?.head?.headData ?: return null
            val url = head.misc?.url ?: return null
            return MediaItem.Builder()
                .setUri(Uri.parse(url))
                .setMediaId(head.id ?: "")
                .setMediaMetadata(MediaMetadata.Builder().setTitle(head.title).setSubtitle(head.subtitle).build())
                .build()
        }
    }
}
