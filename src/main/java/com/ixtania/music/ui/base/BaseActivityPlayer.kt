package com.ixtania.music.ui.base

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerControlView
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.player.audioplayer.services.AudioPlayerService
import com.ixtania.music.ui.main.view.fragment.SwipablePlayerFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * The activities' side of playback: they bind to AudioPlayerService, take its player, and show
 * the mini player (R.id.rootMiniPlayer: the track's title and artist, and the player's controls
 * in R.id.shortPlayerControlView) while the queue has a track; a tap on it opens the full player.
 */
abstract class BaseActivityPlayer : BaseActivityNavigation() {

    /** The player of the bound AudioPlayerService. */
    abstract var player: ExoPlayer?

    var audioPlayerService: AudioPlayerService? = null

    /** The bound player service, as the queue reads it. */
    val audioPlayer: AudioPlayerService?
        get() = audioPlayerService

    /** How many tracks the player queue holds. */
    val queueSize: Int
        get() = BaseActivity.trackList.size

    private val playerConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            val service = (binder as? AudioPlayerService.Binder)?.getService() ?: return
            audioPlayerService = service
            service.baseActivity = this@BaseActivityPlayer as BaseActivity
            player = service.exoPlayer
            player?.addListener(miniPlayerListener)
            findViewById<PlayerControlView>(R.id.shortPlayerControlView)?.player = player
            updateMiniPlayer()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            player?.removeListener(miniPlayerListener)
            player = null
            audioPlayerService = null
        }
    }

    private val miniPlayerListener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) = updateMiniPlayer()

        override fun onPlaybackStateChanged(playbackState: Int) = updateMiniPlayer()

        override fun onPlayerError(error: PlaybackException) {
            CommonUtils.logDebugMessage("AudioPlayer", "onPlayerError-" + error.errorCodeName)
            CommonUtils.showToast(
                this@BaseActivityPlayer,
                MessageModel(getString(R.string.player_error), MessageType.NEGATIVE, true),
                "BaseActivity",
                "onPlayerError"
            )
        }
    }

    override fun onStart() {
        super.onStart()
        bindService(Intent(this, AudioPlayerService::class.java), playerConnection, 0)
    }

    override fun onDestroy() {
        player?.removeListener(miniPlayerListener)
        unbindService(playerConnection)
        super.onDestroy()
    }

    /** Shows the playing track in the mini player, or hides it while the queue is empty. */
    fun updateMiniPlayer() {
        val track = BaseActivity.trackList.getOrNull(BaseActivity.currentTrackIndex)
        if (track == null || player?.currentMediaItem == null) {
            hideMiniPlayer()
            return
        }
        findViewById<TextView>(R.id.tvMiniPlayerTitle)?.text = track.title
        findViewById<TextView>(R.id.tvMiniPlayerSubTitle)?.text = track.subTitle
        showMiniPlayer()
    }

    /** Shows the mini player; screens hear event 109 and make room for it under their lists. */
    fun showMiniPlayer() {
        val mini = findViewById<View>(R.id.rootMiniPlayer) ?: return
        if (mini.visibility == View.VISIBLE) return
        mini.visibility = View.VISIBLE
        mini.setOnClickListener { showPlayerScreen() }
        findViewById<PlayerControlView>(R.id.shortPlayerControlView)?.show()
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("AudioPlayerEvent").putExtra("EVENT", 109))
    }

    fun hideMiniPlayer() {
        findViewById<View>(R.id.rootMiniPlayer)?.visibility = View.GONE
    }

    /** Shows or hides the player bar at the bottom (hidden once its song's download is removed). */
    fun setBottomBarVisible(visible: Boolean) {
        findViewById<View>(R.id.rootMiniPlayer)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Opens the full player over the screens (the notification's play does this in the background). */
    fun showPlayerScreen() {
        if (supportFragmentManager.findFragmentByTag(SwipablePlayerFragment::class.java.name) != null) return
        addFragment(R.id.fl_container, null, SwipablePlayerFragment(), false)
    }

    /** Closes the full player. */
    /** The mini player's close control (ConfirmBackClickListener kind 1): confirmed, the player closes. */
    fun onConfirmClick(close: Boolean) {
        if (close) closePlayer()
    }

    fun closePlayer() {
        supportFragmentManager.popBackStack(SwipablePlayerFragment::class.java.name, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
