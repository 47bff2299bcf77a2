package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.TimeBar
import app.util2.ImageLoaderUtils
import com.ixtania.music.player.audioplayer.lyrics.LrcView
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.LyricsTouchListener
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R
import player.model.Track
import java.lang.StringBuilder
import java.util.Formatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One track's page of the full player: its art, title and artist, the seek bar (R.id.exo_progress2,
 * with the duration in R.id.exo_duration_new), play/pause, previous and next, the queue and the
 * player menu, and the track's timed lyrics, which follow the position.
 */
class SwipablePlayerViewFragment : BaseFragment(), TimeBar.OnScrubListener {

    /** The track of this page, and its place in the queue. */
    var currentTrack: Track? = null
    var position = 0

    /** The player's state as this page last saw it (Player.STATE_*). */
    var currentState = Player.STATE_IDLE

    /** The player's ads as their helpers read them: the sticky banner is asked once; the audio ad's countdown. */
    var isStickyAdRequested = false
    var adsDuration = 0L
    var adsProgress = 0
    var adsTimerInterval = 1000L
    var adsCountDownTimer: CountDownTimer? = null
    @JvmField var i = 0

    /** The full-screen ad shown over the player, until it closes (InterstitialAdCallback drops it). */
    var interstitialAd: com.google.android.gms.ads.admanager.AdManagerInterstitialAd? = null

    /** The page's track under the name the ad's callback reads it by. */
    val track: Track? get() = currentTrack

    /** The countdown has run out: the timer is done with. */
    fun onAdCountdownFinished() {
        adsCountDownTimer = null
    }

    /** The art's colour once read (SetArtImageBgLambda), and the page's background taking it. */
    var artImageBg = 0
    fun applyArtImageBg(color: Int) {
        view?.setBackgroundColor(color)
    }

    fun loadBottomAds() = mainScope.launch(block = BottomAdsLoader(this, null) as suspend CoroutineScope.() -> Unit)

    private val player get() = (activity as? BaseActivity)?.player

    private val handler = Handler(Looper.getMainLooper())

    private val progressTick = object : Runnable {
        override fun run() {
            updateProgress()
            handler.postDelayed(this, 500)
        }
    }

    private val stateListener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) = updateControls()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_swipable_player_view, container, false)

    override fun initializeComponent(view: View) {
        val track = currentTrack ?: return
        view.findViewById<TextView>(R.id.tvPlayerTitle).text = track.title
        view.findViewById<TextView>(R.id.tvPlayerSubTitle).text = track.subTitle
        ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, view.findViewById(R.id.ivPlayerArt), track.image)
        view.findViewById<DefaultTimeBar>(R.id.exo_progress2).addListener(this)
        view.findViewById<View>(R.id.ivPlayerPlayPause).setOnClickListener {
            player?.let { if (it.isPlaying) it.pause() else it.play() }
        }
        view.findViewById<View>(R.id.ivPlayerPrevious).setOnClickListener { player?.seekToPrevious() }
        // The queue's next track plays; one with no stream yet is looked up first (BaseActivity.playContentOnline).
        view.findViewById<View>(R.id.ivPlayerNext).setOnClickListener {
            (activity as? BaseActivity)?.playContentOnline(BaseActivity.currentTrackIndex + 1, BaseActivity.trackList, false)
        }
        view.findViewById<View>(R.id.ivPlayerQueue).setOnClickListener {
            addFragment(R.id.fl_container, parentFragment, QueueFragment(), false)
        }
        view.findViewById<View>(R.id.ivPlayerMenu).setOnClickListener {
            MusicPlayerThreeDotsBottomSheetFragment.newInstance(track)
                .show(parentFragmentManager, MusicPlayerThreeDotsBottomSheetFragment::class.java.name)
        }
        view.findViewById<View>(R.id.ivPlayerClose).setOnClickListener { (activity as? BaseActivity)?.closePlayer() }
        view.isFocusableInTouchMode = true
        view.setOnKeyListener(PlayerBackPressListener(this))
        view.findViewById<LrcView>(R.id.lrcView).loadLyrics(track.lyricsUrl, ioScope, mainScope)
        (activity as? BaseActivity)?.let { view.findViewById<LrcView>(R.id.lrcView).setOnTouchListener(LyricsTouchListener(it)) }
        loadBottomAds()
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.lrcView = view?.findViewById(R.id.lrcView)
        player?.addListener(stateListener)
        updateControls()
        handler.post(progressTick)
    }

    override fun onPause() {
        (activity as? BaseActivity)?.let { if (it.lrcView === view?.findViewById<LrcView>(R.id.lrcView)) it.lrcView = null }
        handler.removeCallbacks(progressTick)
        player?.removeListener(stateListener)
        super.onPause()
    }

    /** The page's state change (it stood at [state]): its controls follow the player, on the main thread. */
    suspend fun awaitPlayerState(state: Int) = withContext(Dispatchers.Main) { updateControls() }

    /** Play or pause as the player stands, and the state the page waits on. */
    private fun updateControls() {
        val player = player ?: return
        currentState = player.playbackState
        view?.findViewById<ImageView>(R.id.ivPlayerPlayPause)?.setImageResource(
            if (player.isPlaying) R.drawable.exo_icon_pause else R.drawable.exo_icon_play
        )
    }

    /** The seek bar, duration and lyrics line of this page's track, while it is the one playing. */
    private fun updateProgress() {
        val player = player ?: return
        if (player.currentMediaItemIndex != position) return
        val duration = player.duration.takeIf { it > 0 } ?: return
        PlayerProgressChangeAction(duration, player.currentPosition, this, formatTime(duration)).execute()
        view?.findViewById<LrcView>(R.id.lrcView)?.updateTime(player.currentPosition)
    }

    private fun formatTime(ms: Long): String {
        val builder = StringBuilder()
        return Util.getStringForTime(builder, Formatter(builder, Locale.getDefault()), ms)
    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {}

    override fun onScrubMove(timeBar: TimeBar, position: Long) {}

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        if (!canceled) ScrubStopAction(position, this).execute()
    }

    companion object {
        @JvmStatic
        fun newInstance(track: Track, position: Int) = SwipablePlayerViewFragment().apply {
            currentTrack = track
            this.position = position
        }
    }
}
