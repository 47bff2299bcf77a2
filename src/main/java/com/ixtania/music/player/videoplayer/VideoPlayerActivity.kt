package com.ixtania.music.player.videoplayer

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory
import app.clicks.PlayerControlsClickListener
import app.ui.listeners.ClickDispatcher4
import app.ui.listeners.ViewClickDispatcher2
import com.ixtania.music.ui.main.view.fragment.MusicVideoThreeDotFragment
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.media3.common.C
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import com.ixtania.music.data.model.PlayableContentModel.Data.Head.HeadData.Misc.Sl.SubtitleItem
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import app.clicks.BrightnessSeekBarListener
import app.clicks.CensorRatingCallback
import app.analytics.event.VideoPlayerVideoQualitySelectedEvent
import app.analytics2.EventManager
import app.clicks.ControlClickListener
import app.clicks.PlayerForwardClickListener
import app.clicks.PlayerSkipClickListener
import app.clicks.ScreenStateReceiver
import app.clicks.TimeBarSeekListener
import app.data.preference.SharedPrefHelper
import app.viewmodel.StreamViewModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.Quality
import com.ixtania.music.data.model.VideoQuality
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlin.math.abs

/**
 * The full-screen video player for movies, episodes, trailers and videos. Opened with a
 * "BundleKey" bundle: "selected_content_id" (the item to play), "type_id", "content_type",
 * "heading", a start position ("video_start_position" or "currentPlayerPosition", ms) and, when
 * the caller has them, the items ("ItemKey"); a trailer comes with its "Trailer_url". It loads the item's playable content (its stream
 * URL in misc.url) and plays it in R.id.playerView. A vertical swipe on the left half sets the
 * brightness, on the right half the volume; the sliders show while it lasts. The controller's
 * rewind goes back ten seconds, the equaliser opens the system's audio effect panel for the
 * player's session, and the player pauses while the screen is locked. Quality lists the stream's
 * bitrates (PlayerForwardClickListener) in VideoQualitySelectBottomSheetFragment; the one picked
 * caps the video bitrate and is kept as "LAST_VIDEO_QUALITY".
 */
class VideoPlayerActivity : BaseActivity(), VideoQualitySelectBottomSheetFragment.QualitySelectListener,
    AudioSubtitleSelectBottomSheetFragment.AudioSubtitleSelectListener {

    /** The items this player plays, and the one playing. */
    var playlist = ArrayList<PlayableContentModel>()
    var currentIndex = 0

    var selectedContentId: String? = null

    /** Whether the next item starts by itself (the user's autoplay setting, DispatchingCallback kind 19). */
    var isAutoPlayEnabled = true

    /** Whether the player shows in picture-in-picture (DispatchRunnable kind 8 refreshes it). */
    var isInPipMode = false

    /** Whether the original (uncontrolled) view shows; leaving it gives the controls back (TaskRunnable kind 8). */
    var isOriginal = false

    fun updateControlsVisibility() {
        playerView?.useController = !isOriginal
        if (!isOriginal) playerView?.showController()
    }
    var typeId = 0
    var contentType = 0

    /** Where playback starts (ms), and where it was when the player was last left. */
    var savedPosition = 0L

    /** Where the intro ends (ms; 0 none) and the credits start (ms; 0 none). */
    var skipIntroEnd = 0
    var skipCreditEnd = 0L

    /** The audio session handed to the equaliser, and the request code it is started with. */
    var noValue = 0
    var maxRetries = 1001

    /** The stream's bitrates, the player's track selector and the quality sheet showing them. */
    var bitrateList = ArrayList<Int>()
    var downloadManager2: DefaultTrackSelector? = null
    var qualitySheet: VideoQualitySelectBottomSheetFragment? = null

    /** The item playing, and the audio/subtitle sheet showing its subtitles. */
    val currentContent: PlayableContentModel? get() = playlist.getOrNull(currentIndex)
    var audioSubtitleSheet: AudioSubtitleSelectBottomSheetFragment? = null

    /** The player, under the name the controls read it by. */
    val videoPlayer: ExoPlayer? get() = exoPlayer

    /** The audio service; with the stream volume before a mute, as the stream and the slider had it. */
    var audioManager: AudioManager? = null
    var currentVolume = 0
    var currentVolume2 = 0

    /** The volume button's state: true while the stream is muted. */
    var isLocked = false

    /** 1 while the controls are locked (only the unlock button shows), 2 once unlocked, 0 before either. */
    var controlsMode = 0

    /** The cast button the head's cast dots open, and the tag this screen logs under. */
    lateinit var mediaRouteButton: MediaRouteButton
    val logTag: String get() = TAG

    private val screenStateReceiver = ScreenStateReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        playerView = findViewById(R.id.playerView)
        val bundle = intent.getBundleExtra("BundleKey") ?: Bundle()
        selectedContentId = bundle.getString("selected_content_id")
        typeId = bundle.getInt("type_id", 0)
        contentType = bundle.getInt("content_type", 0)
        savedPosition = bundle.getLong("video_start_position", bundle.getLong("currentPlayerPosition", 0L))
        findViewById<TextView>(R.id.tvTitle).text = bundle.getString("heading") ?: ""
        findViewById<View>(R.id.ivBack).setOnClickListener(PlayerForwardClickListener(this, 0))
        mediaRouteButton = findViewById(R.id.media_route_button)
        try {
            CastButtonFactory.setUpMediaRouteButton(applicationContext, mediaRouteButton)
        } catch (e: Exception) {
            CommonUtils.logDebugMessage(logTag, "cast unavailable: ${e.message}")
        }
        setUpSliders()
        setUpControls()
        // A trailer plays from its own URL.
        val trailerUrl = bundle.getString("Trailer_url")
        if (!trailerUrl.isNullOrEmpty()) {
            val trailer = PlayableContentModel()
            trailer.data.head.headData.id = selectedContentId ?: ""
            trailer.data.head.headData.misc?.url = trailerUrl
            playContent(arrayListOf(trailer), 0)
            return
        }
        val id = selectedContentId
        if (id.isNullOrEmpty()) {
            @Suppress("DEPRECATION")
            val items = bundle.getParcelableArrayList<PlayableContentModel>("ItemKey")
            if (!items.isNullOrEmpty()) startContent(items, 0)
            return
        }
        StreamViewModel().fetchContentDetails(this, id).observe(this, app.tasks.StateObserver(this, 7))
    }

    /** The item the content answer gave (StateObserver kind 7). */
    var playableContentModel: PlayableContentModel? = null

    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    /** Shows or hides the loading indicator over the player. */
    fun setProgressBarVisible(visible: Boolean) {
        findViewById<View>(R.id.pb_progress)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The names CallbackDispatcher3 kind 15 calls: the loader, and a content answer started as the playlist. */
    fun showProgressBar(visible: Boolean) = setProgressBarVisible(visible)
    fun rebuildPlaylist(content: PlayableContentModel) = startContent(arrayListOf(content), 0)

    /** Starts the item at [position] of [list]; one with a censor rating waits for the user's answer (CensorRatingCallback). */
    fun startContent(list: ArrayList<PlayableContentModel>, position: Int) {
        val rating = list.getOrNull(position)?.data?.head?.headData?.misc?.attributeCensorRating?.firstOrNull().orEmpty()
        if (!CommonUtils.showCensorRatingPopupIfNeeded(this, rating, CensorRatingCallback(this, list, position), true)) {
            playContent(list, position)
        }
    }

    /** Plays the item at [position] of [list] from the saved position. */
    fun playContent(list: ArrayList<PlayableContentModel>, position: Int) {
        playlist = list
        currentIndex = position
        val head = list.getOrNull(position)?.data?.head?.headData ?: return
        val url = head.misc?.url
        if (url.isNullOrEmpty()) return
        val title = findViewById<TextView>(R.id.tvTitle)
        if (title.text.isNullOrEmpty()) title.text = head.title
        val player = exoPlayer ?: ExoPlayer.Builder(this).build().also { exoPlayer = it }
        playerView?.player = player
        // The equaliser panel is opened for this session, so the player gets it from the start.
        if (player.audioSessionId == C.AUDIO_SESSION_ID_UNSET) player.audioSessionId = Util.generateAudioSessionIdV21(this)
        noValue = player.audioSessionId
        player.setMediaItem(MediaItem.fromUri(url), savedPosition)
        player.prepare()
        player.playWhenReady = true
        // The item's intro end and credits start come in seconds.
        head.misc?.skipIntro?.let {
            skipIntroEnd = (it.skipIntroET ?: 0).toInt() * 1000
            skipCreditEnd = (it.skipCreditST ?: 0) * 1000
        }
        updateSkipButtons(savedPosition)
    }

    /** Shows skip-intro before the intro's end and next-episode after the credits start. */
    fun updateSkipButtons(position: Long) {
        findViewById<LinearLayoutCompat>(R.id.video_player_skip_intro).visibility =
            if (skipIntroEnd > 0 && position < skipIntroEnd) View.VISIBLE else View.INVISIBLE
        findViewById<LinearLayoutCompat>(R.id.video_player_skip_credit).visibility =
            if (skipCreditEnd > 0 && position >= skipCreditEnd) View.VISIBLE else View.INVISIBLE
    }

    private fun setUpControls() {
        findViewById<View>(R.id.ivEqualizer).setOnClickListener(ControlClickListener(this, 0))
        findViewById<View>(R.id.tvAudioSubtitle).setOnClickListener(app.ui.listeners2.TaggedClickListener(this, 2))
        findViewById<View>(R.id.tvQuality).setOnClickListener(PlayerForwardClickListener(this, 1))
        findViewById<View>(R.id.video_player_skip_intro).setOnClickListener(PlayerSkipClickListener(this, 1))
        playerView?.findViewById<View>(R.id.exo_rew_with_amount)?.setOnClickListener(ControlClickListener(this, 1))
        playerView?.findViewById<DefaultTimeBar>(R.id.exo_progress)?.addListener(TimeBarSeekListener(this))
        // The lock hides the controls but the unlock button (ClickDispatcher3 kind 1); the unlock gives them back.
        findViewById<View>(R.id.rlLock).setOnClickListener(app.ui.listeners.ClickDispatcher3(this, 1))
        findViewById<View>(R.id.rlUnLock).setOnClickListener(PlayerControlsClickListener(this, 1))
        // The volume button mutes and unmutes (ClickDispatcher4 kind 2); the cast dots open the cast button (ViewClickDispatcher2 kind 2).
        findViewById<View>(R.id.volIcon).setOnClickListener(ClickDispatcher4(this, 2))
        findViewById<View>(R.id.img_cast_menu_dots).setOnClickListener(ViewClickDispatcher2(this, 2))
        findViewById<View>(R.id.ivMore).setOnClickListener {
            MusicVideoThreeDotFragment(currentContent).show(supportFragmentManager, "MusicVideoThreeDotFragment")
        }
        val screenEvents = IntentFilter(Intent.ACTION_SCREEN_OFF)
        screenEvents.addAction(Intent.ACTION_SCREEN_ON)
        screenEvents.addAction(Intent.ACTION_USER_PRESENT)
        registerReceiver(screenStateReceiver, screenEvents)
    }

    /** Shows the quality sheet: Auto (no cap), then each bitrate of [bitrateList], lowest first. */
    fun loadQualityOptions() {
        val last = SharedPrefHelper.getInstance().getString(Quality.AUTO.qualityName, "LAST_VIDEO_QUALITY")
        val qualities = arrayListOf(VideoQuality(0, Int.MAX_VALUE, "", Quality.AUTO.qualityName))
        for (bitrate in bitrateList.filter { it > 0 }.distinct().sorted()) {
            qualities.add(VideoQuality(qualities.size, bitrate, "$bitrate", "${bitrate / 1000} kbps"))
        }
        qualities.forEach { it.isSelected = it.title == last }
        qualitySheet = VideoQualitySelectBottomSheetFragment(qualities, this)
        qualitySheet?.show(supportFragmentManager, "VideoQualitySelectBottomSheetFragment")
    }

    override fun onVideoQualitySelected(videoQuality: VideoQuality) {
        val eventProp = HashMap<String, String>()
        eventProp["stream_quality_selected"] = "" + videoQuality.bandwidth
        eventProp["player_type"] = "Full Player"
        EventManager.getInstance().sendEvent(VideoPlayerVideoQualitySelectedEvent(eventProp))
        SharedPrefHelper.getInstance().putString(videoQuality.title, "LAST_VIDEO_QUALITY")
        downloadManager2 = exoPlayer?.trackSelector as DefaultTrackSelector?
        downloadManager2?.parameters = DefaultTrackSelector.ParametersBuilder()
            .setMaxVideoBitrate(videoQuality.bitrate!!.toInt())
            .build()
        qualitySheet?.dismiss()
    }

    /** A view of this screen, as the controls look one up. */
    fun getChildView(id: Int): View? = findViewById(id)

    @JvmName("getTypedChildView")
    fun <T : View> getChildView(id: Int): T? = findViewById(id)

    /** The player playing now, where the episode should start next (ms), and the episode after this one. */
    val currentPlayer: ExoPlayer? get() = exoPlayer
    var pipPosition = 0L
    val nextEpisodeIndex: Int get() = currentIndex + 1

    /** Plays the playlist's item at currentIndex (the next-episode controls set it) from pipPosition. */
    fun playNextEpisode() {
        savedPosition = pipPosition
        startContent(playlist, currentIndex)
    }

    /** Plays the item again with the picked subtitle (WebVTT) from where it was. */
    override fun onSubTitleItemClick(videoDetailData: PlayableContentModel, subtitleDetails: SubtitleItem) {
        val url = videoDetailData.data?.head?.headData?.misc?.url ?: return
        val player = exoPlayer ?: return
        val subtitle = MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitleDetails.link ?: ""))
            .setMimeType(MimeTypes.TEXT_VTT).setLanguage("en").build()
        val position = player.currentPosition
        player.setMediaItem(MediaItem.Builder().setUri(url).setSubtitleConfigurations(listOf(subtitle)).build(), position)
        player.prepare()
        audioSubtitleSheet?.dismiss()
    }

    /** Tells the user what a player control just did (the resize mode, a skip). */
    fun showResizeModeMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun setUpSliders() {
        val brightness = findViewById<SeekBar>(R.id.brightness_slider)
        brightness.setOnSeekBarChangeListener(BrightnessSeekBarListener(this))
        val volume = findViewById<SeekBar>(R.id.volume_slider)
        val audio = audioManager!!
        volume.max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        volume.progress = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        currentVolume = volume.progress
        currentVolume2 = volume.progress
        volume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // A mute (the volume button) sets the slider to 0 and keeps the volume to go back to.
                if (isLocked) return
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                currentVolume = progress
                currentVolume2 = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        val gestures = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            /** The part of a step a swipe has moved its slider by, kept for its next event. */
            private var carried = 0f

            override fun onDown(e: MotionEvent): Boolean { carried = 0f; return false }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                if (e1 == null || abs(distanceY) <= abs(distanceX)) return false
                val leftHalf = e1.x < (playerView?.width ?: 0) / 2f
                val slider = if (leftHalf) brightness else volume
                val container = if (leftHalf) R.id.brightness_slider_container else R.id.volume_slider_container
                findViewById<View>(container).visibility = View.VISIBLE
                // Up raises, down lowers: a full-height swipe spans the slider's range.
                val height = (playerView?.height ?: 1).coerceAtLeast(1)
                carried += distanceY / height * slider.max
                slider.progress = (slider.progress + carried.toInt()).coerceIn(0, slider.max)
                carried -= carried.toInt()
                return true
            }
        })
        playerView?.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                findViewById<View>(R.id.brightness_slider_container).visibility = View.GONE
                findViewById<View>(R.id.volume_slider_container).visibility = View.GONE
            }
            gestures.onTouchEvent(event)
        }
    }

    override fun onStop() {
        super.onStop()
        exoPlayer?.let {
            // Left while it plays: the pages that opened it (registered for "videoPlayerEvent") get
            // where it was, its items and the one playing, to go on in the mini player.
            if (isFinishing && it.playWhenReady && currentContent != null) {
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(
                    Intent("videoPlayerEvent").putExtra("video_start_position", it.currentPosition)
                        .putParcelableArrayListExtra("video_list_data", playlist).putExtra("selectedTrackPosition", currentIndex))
            }
            savedPosition = it.currentPosition; it.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(screenStateReceiver)
        if (isFinishing) {
            exoPlayer?.release()
            exoPlayer = null
            playerView = null
        }
    }

    companion object {
        /** The player that plays now (one at a time), and the view it plays in. */
        @JvmField
        var exoPlayer: ExoPlayer? = null

        @JvmField
        var playerView: PlayerView? = null

        @JvmStatic
        val sharedPlayer: ExoPlayer? get() = exoPlayer
    }

    /** The promotional nudge of the player (o_2 kind 14): scheduled unless stopped. */
    class NudgeTask(private val schedule: () -> Unit) {
        var isStopped = false

        fun scheduleNudge() {
            if (!isStopped) schedule()
        }
    }
}
