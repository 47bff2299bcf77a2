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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.player.audioplayer.services.AudioPlayerService
import com.ixtania.music.ui.main.view.fragment.SwipablePlayerFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import player.model.PlayState

/**
 * The activities' side of playback: they bind to AudioPlayerService, take its player, and show
 * the mini player (R.id.rootMiniPlayer: the track's title and artist, and the player's controls
 * in R.id.shortPlayerControlView) while the queue has a track; a tap on it opens the full player.
 */
abstract class BaseActivityPlayer : BaseActivityNavigation(), View.OnClickListener {

    /** The player of the bound AudioPlayerService. */
    @JvmField var player: ExoPlayer? = null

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
        playerSheet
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
        val activity = this as BaseActivity
        val type = activity.getPlayerType(track.playerType)
        if (type != activity.playerType) activity.playerType = type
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

    /**
     * The player's bottom sheet: the mini player is its collapsed state, the full player its expanded
     * one. BottomSheetStateListener follows it (BaseActivity.scheduleTrackLoad runs
     * ChangeMiniPlayerStateCoroutine); null in an activity without the mini player.
     */
    val playerSheet: BottomSheetBehavior<View>? by lazy {
        val mini = findViewById<View>(R.id.rootMiniPlayer) ?: return@lazy null
        val sheet = BottomSheetBehavior.from(mini)
        sheet.addBottomSheetCallback(BottomSheetStateListener(this as BaseActivity))
        // The full player left by back: the sheet goes down to the mini player again.
        supportFragmentManager.addOnBackStackChangedListener {
            if (playerExpanded &&
                supportFragmentManager.findFragmentByTag(SwipablePlayerFragment::class.java.name) == null
            ) sheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        sheet
    }

    /** The mini player's height, as the sheet's state gives it (ChangeMiniPlayerStateCoroutine). */
    var miniPlayerHeight = 0

    fun applyMiniPlayerHeight() {
        val mini = findViewById<View>(R.id.rootMiniPlayer) ?: return
        mini.layoutParams = mini.layoutParams.apply { height = miniPlayerHeight }
    }

    /** Whether the sheet stands expanded, the full player shown (ChangeMiniPlayerStateCoroutine sets it). */
    private var playerExpanded = false
    fun setPlayerExpanded(expanded: Boolean) { playerExpanded = expanded }

    /** Opens the full player over the screens (the notification's play does this in the background): the sheet expands. */
    fun showPlayerScreen() {
        val sheet = playerSheet
        if (sheet != null && findViewById<View>(R.id.rootMiniPlayer).isShown) sheet.state = BottomSheetBehavior.STATE_EXPANDED
        else onBottomSheetExpanded()
    }

    /** The sheet expanded: the full player shows. */
    fun onBottomSheetExpanded() {
        if (supportFragmentManager.findFragmentByTag(SwipablePlayerFragment::class.java.name) != null) return
        addFragment(R.id.fl_container, null, SwipablePlayerFragment(), false)
    }

    /** The sheet collapsed: the full player closes and the mini player shows the playing track. */
    fun onBottomSheetCollapsed() {
        supportFragmentManager.popBackStack(SwipablePlayerFragment::class.java.name, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        updateMiniPlayer()
    }

    /** The sheet is dragged or hidden: no page follows it. */
    fun onBottomSheetMoved() {}

    /** The mini player's close control (ConfirmBackClickListener kind 1): confirmed, the player closes. */
    fun onConfirmClick(close: Boolean) {
        if (close) closePlayer()
    }

    /** Closes the full player: the sheet collapses. */
    fun closePlayer() {
        val sheet = playerSheet
        if (sheet != null && sheet.state == BottomSheetBehavior.STATE_EXPANDED) sheet.state = BottomSheetBehavior.STATE_COLLAPSED
        else onBottomSheetCollapsed()
    }

    /** The player's state as the pages' play buttons read it: 1 playing, 2 paused, 0 nothing playing. */
    fun getPlayerState(): Int = when (BaseActivity.trackList.getOrNull(BaseActivity.currentTrackIndex)?.state) {
        PlayState.PLAYING -> 1
        PlayState.PAUSED -> 2
        else -> 0
    }

    /** The same, as the mini player's layout (SetPlayerTypeCoroutine) reads it. */
    fun getPlaybackState(): Int = getPlayerState()

    /** The mini player's own play and pause (a video's): pause shows while it plays. */
    fun updatePlayingUi() {
        findViewById<View>(R.id.btn_play_mini)?.visibility = View.GONE
        findViewById<View>(R.id.btn_pause_mini)?.visibility = View.VISIBLE
    }

    fun updatePausedUi() {
        findViewById<View>(R.id.btn_play_mini)?.visibility = View.VISIBLE
        findViewById<View>(R.id.btn_pause_mini)?.visibility = View.GONE
    }

    /** The activity as the Java steps ask for its context. */
    fun getContext(): Context = this

    /** The mini player shows the playing track once its controls are laid out. */
    fun updateMiniPlayerUi() = updateMiniPlayer()

    /** The mini player's next, play and pause (SetPlayerTypeCoroutine hands their clicks here). */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next_play_mini -> player?.seekToNext()
            R.id.btn_play_mini -> { player?.play(); updatePlayingUi() }
            R.id.btn_pause_mini -> { player?.pause(); updatePausedUi() }
        }
    }
}
