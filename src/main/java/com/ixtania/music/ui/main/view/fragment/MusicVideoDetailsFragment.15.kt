package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.RecommendationAdapter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.media3.cast.CastPlayer
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import callbacks.FragmentCallback
import clicks.ClickDispatcher
import app.ui.listeners.ViewClickDispatcher
import com.google.android.gms.cast.framework.CastContext
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.OnUserSubscriptionUpdate
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.player.videoplayer.AudioSubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.SubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.VideoQualitySelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.services.VideoPlayerService
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.verticalseekbar.VerticalSeekBar
import com.ixtania.myplay.activity.R
import app.listener.ClickDispatcher2
import dispatchers.ClickHandler
import app.util2.SnackbarHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.listeners2.TaggedClickListener
import app.tasks.CallbackDispatcher
import app.tasks.CallbackDispatcher3
import app.tasks.CallbackDispatcher4
import app.tasks.DispatchingCallback
import app.dispatch.DelayedActivityTask
import app.viewmodel.StreamViewModel
import java.util.concurrent.TimeUnit

class MusicVideoDetailsFragment : BaseFragment(),
    RecommendationAdapter.OnMoreClickListener,
    VideoQualitySelectBottomSheetFragment.QualitySelectListener,
    SubtitleSelectBottomSheetFragment.SubtitleSelectListener, View.OnTouchListener,
    AudioSubtitleSelectBottomSheetFragment.AudioSubtitleSelectListener, BaseActivity.ActivityCallback,
    OnUserSubscriptionUpdate,
    FragmentCallback, BaseActivity.ActivityEventListener,
    SimilarVideoFragment.SimilarVideoListener,
    OnParentItemClickListener {

    /**
     * These fields are static, so they are shared by every instance of this fragment. A new
     * instance sees whatever playlist and position the previous one left behind.
     */
    companion object {
        var currentPlaylist: PlaylistDynamicModel? = null
        var playableItemPosition: Int = 0
        var currentPlayableContent: PlayableContentModel? = null
        var isActive: Boolean = false
    }

    private var player: Player? = null
    private var touchStartX = 0f
    private var initialVolume = 0
    private var isDragging = false
    var introStart: Long = 0
    var bufferStartTime: Long = 0
    var bufferEndTime: Long = 0
    private var creditEnd: Long = 0

    private var progressHandler: Handler? = null
    private var backPressedCallback: androidx.activity.e_2? = null
    private var viewModel: StreamViewModel? = null
    private var playerService: VideoPlayerService? = null
    private var exoPlayer: ExoPlayer? = null
    private var isServiceBound = false
    var playerPosition: Long = 0
    var bufferingCount: Int = 0

    private var isInPipMode = false
    var currentMediaItem: MediaItem? = null
    private val independentScale = false
    private var controlsHandler: Handler = Handler()
    private val controlsHideDelay: Long = 0

    private val playableList = ArrayList<PlayableContentModel>()

    var playedIndexes: java.util.ArrayList<Int>? = null

    /**
     * Initializes the video player by setting up the player and related components.
     */
    private fun initializePlayer() {
        CommonUtils.logDebugMessage(
            "pipMode",
            "MusicVideoDetailsFragment-initializePlayer-isInPipMode-" + isInPipMode + "-playerPosition-" + playerPosition + "-mBound-" + isServiceBound + "-mService!=null-" + (playerService != null) + "-mService?.playerInstance!=null-" + (playerService?.playerInstance != null),
        )

        // Nothing is set up unless the fragment is attached, the service is bound and it already
        // holds a player instance. If any of these fails, the whole method does nothing.
        if (isAdded && isServiceBound && playerService?.playerInstance != null) {
            exoPlayer = playerService?.playerInstance
            // Set up the player view
            view?.findViewById<PlayerView>(R.id.video_player_view)?.player = exoPlayer
            player = exoPlayer
            player?.addListener(PlayerListener())
            player?.setAudioAttributes(AudioAttributes.DEFAULT, true)
            // Repeat mode is chosen from the playlist's head type. Every other type, or a missing
            // playlist, plays the queue once.
            if (MusicVideoDetailsFragment.currentPlaylist?.data?.head?.data?.type==88888){
                exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
            }
            else {
                exoPlayer?.repeatMode = Player.REPEAT_MODE_OFF
            }

            if (player != null && playableList.isNotEmpty()) {
                // playableItemPosition is shared through the companion, so it is checked against
                // this list's size before any indexing.
                if (playableList.size > MusicVideoDetailsFragment.playableItemPosition && playableList[MusicVideoDetailsFragment.playableItemPosition] != null) {
                    val model = playableList[MusicVideoDetailsFragment.playableItemPosition]
                    val userReport = fragmentScope
                    if (userReport != null) {
                        if (model != null) {
                            userReport.launch(block = MusicVideoPlayAction(model))
                        }
                    }
                    view?.findViewById<TextView>(R.id.videoTitle)?.text =
                        playableList[MusicVideoDetailsFragment.playableItemPosition]?.data?.head?.headData?.title
                    view?.findViewById<TextView>(R.id.videoTitle)?.isSelected = true
                    view?.findViewById<TextView>(R.id.tvHeading)?.text =
                        playableList[MusicVideoDetailsFragment.playableItemPosition]?.data?.head?.headData?.title
                }
            }
            CommonUtils.logDebugMessage(
                "pipMode",
                "MusicVideoDetailsFragment-initializePlayer-mPlayer!=null-" + (player != null) + "-videoList.size-" + playableList.size + "}"
            )

            if (player != null && playableList.isNotEmpty()) {

                // This captures the media item at the player's current index when the controls are
                // wired, for use elsewhere in the fragment.
                currentMediaItem =
                    player?.let { it.getMediaItemAt(it.F()) }

                view?.findViewById<ImageView>(R.id.img_bwd_musicVideo)?.apply {
                    requestFocus()
                    setOnClickListener(
                        MusicVideoClickListener2(this@MusicVideoDetailsFragment, 0)
                    )
                }
                view?.findViewById<ImageView>(R.id.img_fwd)?.apply {
                    if (isAdded) {
                        requestFocus()
                        setOnClickListener(
                            ClickDispatcher2(
                                this@MusicVideoDetailsFragment,
                                12
                            )
                        )
                    }
                }

                view?.findViewById<RelativeLayout>(R.id.rlLock)?.apply {
                    if (isAdded) {
                        setOnClickListener(
                            ViewClickDispatcher(
                                this@MusicVideoDetailsFragment,
                                14
                            )
                        )

                        requireView().findViewById<RelativeLayout>(R.id.rlUnLock)
                            ?.setOnClickListener(
                                ClickDispatcher(this@MusicVideoDetailsFragment,
                                    11)
                            )
                    }
                }
                view?.findViewById<RelativeLayout>(R.id.rlSettings)?.apply {
                    if (isAdded) {
                        requireView().findViewById<RelativeLayout>(R.id.rlSettings)
                            .setOnClickListener(
                                ClickHandler(this@MusicVideoDetailsFragment,
                                    14)
                            )
                    }
                }

                view?.findViewById<ImageView>(R.id.volIcon)?.apply {
                    setOnClickListener(
                        MusicVideoDetailsClickListener(
                            this@MusicVideoDetailsFragment,
                            0
                        )
                    )
                }
                view?.findViewById<VerticalSeekBar>(R.id.sbVolume)?.apply {
                    if (isAdded) {
                        // The player's volume is a float from 0 to 1, so toInt gives 0 for every
                        // level below full and 1 only at full volume.
                        progress = exoPlayer?.volume?.toInt()!!
                        requireView().findViewById<VerticalSeekBar>(R.id.sbVolume)
                            .requestFocus()
                        setOnSeekBarChangeListener(SeekBarProgressListener(this@MusicVideoDetailsFragment))
                    }
                }
                view?.findViewById<VerticalSeekBar>(R.id.sbBrightness)?.apply {
                    if (isAdded) {
                        requestFocus()
                        setOnSeekBarChangeListener(BrightnessSeekBarListener(this@MusicVideoDetailsFragment))
                    }
                }
                // The seek listener on the time bar is attached with `!!`, so the layout must
                // contain exo_progress whenever this branch runs.
                view?.findViewById<DefaultTimeBar>(R.id.exo_progress)!!.addListener(
                    MusicVideoSeekListener(this@MusicVideoDetailsFragment)
                )
                if (playableList.isNotEmpty()) {
                    if (playableList.size > MusicVideoDetailsFragment.playableItemPosition) {
                        introStart =
                            playableList[MusicVideoDetailsFragment.playableItemPosition]?.data?.head?.headData?.misc?.skipIntro?.skipIntroST!!
                        // The skip-intro values come in seconds while player positions are in
                        // milliseconds. For example, 12 s becomes 12000 ms. A null value throws
                        // here because of the `!!` on the field read.
                        introStart = TimeUnit.SECONDS.toMillis(introStart)
                        bufferStartTime =
                            playableList[MusicVideoDetailsFragment.playableItemPosition]?.data?.head?.headData?.misc?.skipIntro?.skipIntroET!!
                        bufferStartTime = TimeUnit.SECONDS.toMillis(bufferStartTime)

                        // Intro messages are scheduled only when the intro end lies after its
                        // start. For example, a start of 5 s and an end of 30 s become 5000 ms and
                        // 30000 ms. Equal or zero values skip scheduling and leave the skip-intro
                        // button without a listener.
                        if (bufferStartTime > introStart) {
                            exoPlayer!!.createMessage(CallbackDispatcher(this@MusicVideoDetailsFragment,
                                23)).apply {
                                // The messages are delivered on the main looper so that their
                                // callbacks can touch views directly.
                                setLooper(Looper.getMainLooper())
                                setPosition(introStart)
                                e()
                                d()
                            }
                            exoPlayer!!.createMessage(CallbackDispatcher3(this@MusicVideoDetailsFragment,
                                28)).apply {
                                setLooper(Looper.getMainLooper())
                                setPosition(bufferStartTime)
                                e()
                                d()
                            }

                            view?.findViewById<LinearLayoutCompat>(R.id.video_player_skip_intro)!!
                                .setOnClickListener(
                                    TaggedClickListener(this@MusicVideoDetailsFragment,
                                        18)
                                )
                        }
                    } else
                        CommonUtils.logDebugMessage("EmptyListVideo", "true")
                } else
                    CommonUtils.logDebugMessage("EmptyListVideo", "true")
                if (playableList.isNotEmpty()) {
                    if (playableList.size > MusicVideoDetailsFragment.playableItemPosition) {
                        bufferEndTime =
                            playableList[MusicVideoDetailsFragment.playableItemPosition]?.data?.head?.headData?.misc?.skipIntro?.skipCreditST!!
                        bufferEndTime = TimeUnit.SECONDS.toMillis(bufferEndTime)
                        creditEnd =
                            playableList[MusicVideoDetailsFragment.playableItemPosition]?.data?.head?.headData?.misc?.skipIntro?.skipCreditET!!
                        creditEnd = TimeUnit.SECONDS.toMillis(creditEnd!!)
                        // Credit messages need a positive credit start and an end after it. A
                        // credit start of 0 means no credits are marked, so nothing is scheduled.
                        if (bufferEndTime > 0 && creditEnd!! > bufferEndTime) {
                            exoPlayer!!.createMessage(DispatchingCallback(this@MusicVideoDetailsFragment,
                                29)).apply {
                                setLooper(Looper.getMainLooper())
                                setPosition(bufferEndTime)
                                e()
                                d()
                            }
                            exoPlayer!!.createMessage(CallbackDispatcher4(this@MusicVideoDetailsFragment,
                                27)).apply {
                                setLooper(Looper.getMainLooper())
                                setPosition(creditEnd!!)
                                e()
                                d()
                            }

                            view?.findViewById<LinearLayoutCompat>(R.id.video_player_skip_credit)!!
                                .setOnClickListener(
                                    com.google.android.material.datepicker.q_2(
                                        this@MusicVideoDetailsFragment,
                                        15)
                                )
                        }
                    }
                }

                progressHandler = Handler()
                backPressedCallback = androidx.activity.e_2(this,
                    17)
                // Remove any existing callbacks
                controlsHandler.removeCallbacksAndMessages(null)
                // Post the runnable again for the specified delay
                controlsHandler = Handler().apply {
                    // controlsHideDelay is 0, so this task runs on the next pass of the main loop
                    // rather than after a visible pause.
                    postDelayed(DelayedActivityTask(this@MusicVideoDetailsFragment,
                        16), controlsHideDelay)
                }
                // The starting volume value is fixed here regardless of the volume read into the
                // seek bar above.
                initialVolume = 2
                view?.findViewById<ImageView>(R.id.btn_play)!!.setOnClickListener(this)
                view?.findViewById<ImageView>(R.id.btn_pause)!!.setOnClickListener(this)
                if (MusicVideoDetailsFragment.currentPlayableContent?.data?.head?.headData != null && !TextUtils.isEmpty(
                        MusicVideoDetailsFragment.currentPlayableContent?.data?.head?.headData?.id
                    )
                ) {
                    CommonUtils.logDebugMessage(TAG, "initializePlayer before: playerPosition:$playerPosition musicVideoID:${MusicVideoDetailsFragment.currentPlayableContent?.data?.head?.headData?.id}")
                    CommonUtils.logDebugMessage(TAG, "initializePlayer after: playerPosition:$playerPosition")

                }


                // A saved position is restored only when it is positive, so a fresh start begins
                // from the player's own position.
                if (playerPosition > 0) {
                    CommonUtils.logDebugMessage(
                        "LifeCycle:--",
                        "initializePlayer-playerPosition-1-" + playerPosition + "  mPlayer.duration-" + exoPlayer?.duration
                    )
                    playerPosition = playerPosition
                    CommonUtils.logDebugMessage(
                        "LifeCycle:--",
                        "initializePlayer-playerPosition-2-$playerPosition"
                    )
                    player?.seekTo(playerPosition)
                }
                // Playback starts automatically once the media is ready, and the seek above is
                // applied first.
                exoPlayer?.playWhenReady = true

                postProgressUpdate()


                // The player's current media item index is used directly as an index into
                // playableList. This relies on the list and the player's queue staying in the same
                // order and length.
                exoPlayer?.let { activePlayer ->
                    if (playableList[activePlayer.F()] != null) {
                        view?.findViewById<TextView>(R.id.tvHeading)!!
                            .text = playableList[exoPlayer?.F()!!].data?.head?.headData?.title
                        CommonUtils.logDebugMessage(
                            TAG,
                            "initializePlayer: tvTitle ${view?.findViewById<TextView>(R.id.tvTitle)}"
                        )
                        CommonUtils.logDebugMessage(
                            TAG,
                            "initializePlayer: tvHeading${view?.findViewById<TextView>(R.id.tvHeading)}"
                        )

                        // The page-view map is filled only when the current item has data, head
                        // and headData. Each optional field is added only when it is non-null.
                        CoroutineScope(Dispatchers.Main).launch {
                            val hashMapPageView = HashMap<String, String?>()
                            if (exoPlayer?.F() != null &&

                                playableList[(exoPlayer?.F()?:0)]?.data != null && playableList[(exoPlayer?.F()?:0)]?.data?.head != null &&
                                playableList[(exoPlayer?.F()?:0)]?.data?.head?.headData != null
                            ) {
                                if (playableList[(exoPlayer?.F()?:0)]?.data?.head?.headData?.title != null) hashMapPageView.put(
                                    "content_name",
                                    playableList[(exoPlayer?.F()?:0)]?.data?.head?.headData?.title
                                )
                                if (playableList[(exoPlayer?.F()?:0)]?.data?.head?.headData?.type != null) hashMapPageView.put(
                                    "content_type",
                                    SnackbarHelper.getContentType("" + playableList[(exoPlayer?.F()?:0)]?.data?.head?.headData?.type)
                                )
                                hashMapPageView.put("content_type_id",
                                    "" + playableList[(exoPlayer?.F()?:0)]?.data?.head?.headData?.id)
                                hashMapPageView.put("source_details", MainActivity.sourceDetails)
                                hashMapPageView.put("source_page name",
                                    "" + MainActivity.sourceDetails + "," + MainActivity.sourcePage)
                                // The page name is "player_video_" followed by the content type
                                // with underscores removed and lowercased. For example,
                                // "music_video" becomes "player_video_musicvideo".
                                if (playableList[(exoPlayer?.F()?:0)]?.data?.head?.headData?.type != null) hashMapPageView.put(
                                    "page_name",
                                    "player_video_" + SnackbarHelper.getContentType(
                                        "" + playableList[(exoPlayer?.F()?:0)]?.data?.head?.headData?.type
                                    ).replace("_", "").lowercase()
                                )
                            }
                            CommonUtils.logDebugMessage("VideoPlayerPageView", hashMapPageView.toString())
                        }
                        if (playableList[exoPlayer?.currentMediaItemIndex!!] != null) {
                            callStreamEventAnalytics(playableList[exoPlayer?.currentMediaItemIndex!!])
                        }


                    }
                }
                CommonUtils.logDebugMessage(TAG, "setUpChormeCast called")
                // The cast player is created once and reused. It is rebuilt only when
                // resetCastPlayer asks for it, and the flag is cleared right after.
                if (castPlayer == null || resetCastPlayer) {
                    castPlayer =
                        CastContext.getSharedInstance()?.let { CastPlayer(it) }
                    resetCastPlayer = false
                }

                castPlayer?.setSessionAvailabilityListener(CastSessionCallback(this@MusicVideoDetailsFragment))
                Log.d(
                    TAG, "setCurrentPlayer: isCastSessionAvailable :" + castPlayer?.isCastSessionAvailable
                )

                // Output goes to the cast player when a cast session is available, and to the
                // local ExoPlayer otherwise, including when no cast context exists.
                val currentPlayer =
                    if (castPlayer != null) if (castPlayer!!.isCastSessionAvailable) castPlayer else exoPlayer else exoPlayer
                setCurrentPlayer(currentPlayer!!)


            }
            // The full-screen toggle is wired whenever the player is available, even if the
            // playable list is empty.
            view?.findViewById<ImageView>(R.id.full_screen_enter_exit)!!
                .setOnClickListener(MusicVideoClickListener(this, 0))
        }
    }
}
