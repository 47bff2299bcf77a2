package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.RecommendationAdapter
import app.ui.adapter.VideoListAdapter
import app.analytics2.EventManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Point
import android.media.AudioManager
import android.os.Handler
import android.os.IBinder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.e_2
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.ixtania.music.data.model.AdsConfigModel
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.OnUserSubscriptionUpdate
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.player.videoplayer.AudioSubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.SubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.VideoQualitySelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.services.VideoPlayerService
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.myplay.activity.R
import app.download.DialogCallbacks
import app.analytics.event.PageViewEvent
import app.analytics.event.VideoPlayerPlayEvent
import g3.w_2
import app.util2.toContentTypeName
import app.util2.toStreamingContentType
import k4.h_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.ContentListener
import app.util2.SnackbarHelper
import app.viewmodel.ChannelViewModel
import app.viewmodel.LiveDataFactory
import app.viewmodel.StreamViewModel
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

class MusicVideoDetailsFragment : BaseFragment(), RecommendationAdapter.OnMoreClickListener,
    VideoQualitySelectBottomSheetFragment.QualitySelectListener,
    SubtitleSelectBottomSheetFragment.SubtitleSelectListener, View.OnTouchListener,
    AudioSubtitleSelectBottomSheetFragment.AudioSubtitleSelectListener,
    BaseActivity.ConnectivityListener, OnUserSubscriptionUpdate, ContentListener,
    BaseActivity.ActivityEventListener, SimilarVideoFragment.SimilarVideoListener, OnParentItemClickListener {

    /**
     * These fields live in the companion object, so they are shared by every instance of this
     * fragment and outlive any single one.
     */
    companion object {
        var currentPlaylist: PlaylistDynamicModel? = null
        var currentPlayableContent: PlayableContentModel? = null
        var isCastActive = false
        var playableItemPosition = 0
        var playerView: PlayerView? = null
    }

    private var screenSize: Point? = null
    private var isLandscape = false
    private var startBrightness = 150
    private var downloadChecker: DialogCallbacks? = null
    private var lastTitle: String? = null
    private var isFullScreen = false
    private var isInPipMode = false

    private var trackSelector: h_2? = null
    private var currentTrackIndex = 0
    private var selectedContent: PlayableContentModel = PlayableContentModel()
    private var screenWidth = 0
    private var screenHeight = 0
    private var player: Player? = null
    private var exoPlayer: ExoPlayer? = null
    private var playerService: VideoPlayerService? = null
    private var isServiceBound = false
    private lateinit var viewModel: StreamViewModel
    private lateinit var dataSource: ChannelViewModel
    private lateinit var contentViewModel: LiveDataFactory
    private var adManager: VideoListAdapter? = null
    private var snackbarHelper: SnackbarHelper? = null
    /**
     * Player controls hide after 3000 ms, i.e. three seconds.
     */
    private val controlsHideDelay = 3000L
    private var currentVideoUrl = ""
    private var qualitySheet: VideoQualitySelectBottomSheetFragment? = null
    private var mediaItems: ArrayList<Any> = ArrayList()
    private val isAutoPlay: Boolean = true

    private val seasonList = ArrayList<PlaylistModel.Data.Body.Row.Season>()
    private var pageTitle = ""
    private val playableList = ArrayList<PlayableContentModel>()
    private var downloadedAudioList = ArrayList<DownloadedAudio>()
    /**
     * currentIndex uses -1 as the value for no item selected yet.
     */
    private var currentIndex = -1
    private var playedIndexes = ArrayList<Int>()
    private var selectedIndex = 0
    private var currentMediaItem: w_2? = null

    private var childPosition = -1
    private var isBrightnessSwipe: Boolean = true
    private var isFirstLaunch: Boolean = true

    private var portraitHeight: Int = 0
    /**
     * contentTypeId starts as "22" until content sets another value.
     */
    private var contentTypeId = "22"
    private var isDragging = false
    private var introStart = 0L
    private var bufferStartTime = 0L
    private var bufferEndTime = 0L
    private var creditEnd = 0L
    private var isFavourite: Boolean = false

    private val positionByKey: HashMap<String, Int> = HashMap()
    private var currentContentId = ""
    private var contentId: String = ""
    private var handler: Handler? = null
    private var progressHandler: Handler? = null
    private var mainHandler = Handler()
    private var backPressedCallback: e_2? = null

    private var adsConfig: AdsConfigModel.Ft? = null
    private var adsConfig2: AdsConfigModel.Nonft? = null

    private val isPipSupported: Boolean = true

    private var touchStartX = 0f
    private var touchStartY = 0f
    private var horizontalOffset = 0L
    private var maxVolume = 0
    private var initialVolume = 0
    private var currentVolume = 0
    private var displayHeight: Int = 0
    private var audioManager: AudioManager? = null
    private var brightnessLevel = 0
    private var retryCount = 0
    private val layoutId: Int = 2
    private val pipControlExtraKey: String = "control_type"
    private val broadcastAction: String = "pip_control"
    private val defaultCensorRating: String = ""

    private var playerPosition: Long = 0L
    private var currentContentTitle = ""
    private var bufferingCount = 0
    private var hasLoadedCastContent = false

    private var isPipEnabled = false

    // Toggles playback when the play/pause control of the picture-in-picture window is used
    private val eventListener = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            if (intent == null)
                return

            // The receiver reacts only to the "pip_control" action, so other broadcasts delivered
            // to it are dropped.
            if (intent.action != broadcastAction) {
                return
            }

            val data = intent.getIntExtra(pipControlExtraKey, 0)

            // Only the extra value equal to layoutId (2) toggles playback; a missing extra reads
            // as 0 and is ignored, as are all other control types.
            if (data != layoutId)
                return

            togglePlayback()
        }
    }

    private var serviceIntent: Intent? = null

    private val serviceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            CommonUtils.logDebugMessage("LifeCycle:--", "onServiceConnected: $name")

            playerService = (binder as VideoPlayerService.Binder).getService()
            isServiceBound = true
            // The service gets the shared playerView through a WeakReference, so the service does
            // not keep the view alive past the fragment; it is null if no view has been set yet.
            playerService?.weakPlayerView = playerView?.let { WeakReference(it) }
            // Player setup waits for the bound service, so initializePlayer runs only after
            // playerService and isServiceBound are set above.
            initializePlayer()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            CommonUtils.logDebugMessage("LifeCycle:--", "onServiceDisconnected: $name")
            isServiceBound = false
            // requireView throws if the fragment has no view at the moment the service
            // disconnects.
            requireView().findViewById<PlayerView>(R.id.video_player_view).player = null
        }
    }

    // Shows the remaining play time and runs again every second while a player exists
    private val remainingTimeRunnable = object : Runnable {
        override fun run() {
            if (exoPlayer != null) {
                // The double-bang on isPlaying assumes exoPlayer is still non-null after the outer
                // check; the time text is only refreshed while playing, but the loop keeps
                // rescheduling while paused.
                if (exoPlayer?.isPlaying!!) {
                    // Remaining time is duration minus position, e.g. 200000 ms minus 65000 ms
                    // leaves 135000 ms, shown as "02:15"; minutes are subtracted out so seconds
                    // stay within 0..59.
                    val remainingMillis = exoPlayer?.duration!! - exoPlayer?.currentPosition!!
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillis)
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis) - TimeUnit.MINUTES.toSeconds(minutes)
                    val remainingTime = String.format("%02d:%02d", minutes, seconds)
                    view?.findViewById<TextView>(R.id.exo_duration)?.text = remainingTime
                }
                // Reposting from inside run keeps the one-second loop alive for as long as
                // exoPlayer is set; once it becomes null the runnable stops posting itself and
                // must be posted again to restart.
                progressHandler?.postDelayed(this, 1000L)
            }
        }
    }


    fun togglePlayback() {
        player?.let {
            if (it.isPlaying) {
                pausePlayer()
            } else {
                playPlayer()
            }
        }
    }

    fun playPlayer() {

        // Returning early when detached avoids requireView and requireContext failures below,
        // since the method also updates the play and pause buttons.
        if (!isAdded || context == null)
            return

        player?.let { it ->

            it.c()

            requireView().findViewById<ImageView>(R.id.btn_pause)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<ImageView>(R.id.btn_play).setVisibility(View.GONE)

            // The size check keeps playableItemPosition a valid index before it is read for both
            // analytics events; with an empty list no event is sent.
            if (playableList.isNotEmpty() && playableList.size > playableItemPosition) {
                val eventMap: HashMap<String, String> = HashMap<String, String>()
                eventMap["content_type_streaming"] = playableList[playableItemPosition].data?.head?.headData?.type.toString().toStreamingContentType()

                // player_type separates full-screen playback from the portrait player in the play
                // event.
                if (isFullScreen) {
                    eventMap["player_type"] = "Full Player"
                } else {
                    eventMap["player_type"] = "portrait_player"
                }

                CommonUtils.logDebugMessage("TAG", "videoPlay$eventMap")

                // The page view event is built in a coroutine on the main thread, so it is sent
                // after this method returns and reads playableList and the player at that later
                // moment.
                CoroutineScope(Dispatchers.Main).launch {
                    val pageLogMap = HashMap<String, String>()
                    // Unlike the other fields, the title is read with double-bangs, so a missing
                    // data, head or headData throws inside the coroutine.
                    pageLogMap["content_name"] = playableList[playableItemPosition].data!!.head!!.headData!!.title
                    // The content type gets the "details_" prefix with underscores removed and is
                    // lower-cased; page_name below applies the same transform with a
                    // "player_video_" prefix.
                    pageLogMap["content_type"] = "details_" + playableList[playableItemPosition].data?.head?.headData?.type.toString().toContentTypeName().replace("_", "").lowercase()
                    pageLogMap["page_type"] = playableList[playableItemPosition].data?.head?.headData?.type.toString().toContentTypeName()
                    pageLogMap["content_type_id"] = playableList[playableItemPosition].data?.head?.headData?.id.toString()
                    //source_details
                    pageLogMap["source_details"] = MainActivity.sourceDetails
                    //source_page name
                    pageLogMap["source_page name"] = "${MainActivity.sourceDetails},${MainActivity.sourcePageName}"
                    //page_name
                    pageLogMap["page_name"] = "player_video_" + playableList[exoPlayer?.F()!!].data?.head?.headData?.type.toString().toContentTypeName().replace("_", "").lowercase()
                    CommonUtils.logDebugMessage("VideoPlayerPageView", "$pageLogMap")
                    EventManager.getInstance().sendEvent(PageViewEvent(pageLogMap))
                }

                EventManager.getInstance().sendEvent(VideoPlayerPlayEvent(eventMap))
            }
        }
    }
}
