package com.ixtania.music.ui.main.view.fragment

import app.video.VideoDetailsObserver
import app.ui.listeners.ClickDispatcher2
import androidx.appcompat.widget.LinearLayoutCompat
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.microsoft.clarity.models.ingest.analytics.fE.MJDOpgcFoZii
import com.ixtania.myplay.activity.R
import com.google.android.exoplayer2.offline.Download
import android.widget.TextView
import app.ui.adapter.RowItemsAdapter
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
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.ixtania.music.data.model.AdsConfigModel
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.OnUserSubscriptionUpdate
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.player.videoplayer.AudioSubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.SubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.VideoQualitySelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.services.VideoPlayerService
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import app.download.DialogCallbacks
import app.analytics.event.PageViewEvent
import app.analytics.event.VideoPlayerPlayEvent
import app.util2.toContentTypeName
import app.util2.toStreamingContentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.SnackbarHelper
import app.viewmodel.ChannelViewModel
import app.viewmodel.LiveDataFactory
import app.viewmodel.StreamViewModel
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.ConnectionUtil
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat.getDrawable
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.ClickAction
import com.ixtania.music.data.model.DownloadPlayCheckModel
import com.ixtania.music.data.model.RestrictedDownload
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import com.ixtania.music.data.model.ContentTypes
import config.TracksViewModel
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.BodyRowsItemsItem
import message.MessageAction
import tracking.StreamInfo
import androidx.appcompat.app.AppCompatActivity
import com.ixtania.music.data.model.RowsItem
import app.analytics.event.MoreClickedEvent
import app.analytics.event.StreamStartEvent
import app.util2.AdUnitProvider
import app.util2.DateUtils2
import java.text.DecimalFormat
import s7.gL.DBcD
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.ixtania.music.data.model.Quality
import com.ixtania.music.data.model.QualityAction
import com.ixtania.music.data.model.VideoQuality
import app.data.preference.SharedPrefHelper
import app.analytics.event.VideoPlayerVideoQualitySelectedEvent
import app.util2.ViewUtils
import org.json.JSONArray
import org.json.JSONObject
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.n_2
import com.ixtania.music.data.model.EventModel
import com.ixtania.music.data.model.PlanNames
import app.analytics.event.AddedToWatchListEvent
import app.analytics.event.RemovedFromWatchListEvent
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.Surface
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.newrelic.com.google.gson.stream.yxnf.WUdTibhAHwKtj
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.google.android.gms.auth.api.phone.RHPZ.JJfY
import app.util2.gone
import app.util2.visible
import kotlin.math.abs
import kotlin.math.ceil
import androidx.core.content.ContextCompat
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Util
import com.ixtania.music.player.audioplayer.services.AudioPlayerService
import player.model.Track
import java.util.UUID
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import android.content.IntentFilter
import androidx.mediarouter.app.MediaRouteButton
import analytics.EventTracker
import broadcast.BroadcastSender
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import app.download.DownloadHelper
import androidx.media3.cast.CastPlayer
import androidx.media3.common.AudioAttributes
import androidx.media3.ui.DefaultTimeBar
import com.ixtania.music.utils.customview.verticalseekbar.VerticalSeekBar
import dispatchers.ClickHandler
import androidx.media3.exoplayer.PlayerMessage
import app.dispatch.DelayedActivityTask
import app.analytics.event.VideoPlayerBackTappedEvent
import app.analytics.event.VideoPlayerPauseEvent
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import app.analytics.event.StreamFailedEvent

/**
 * Fragment that shows music video details.
 */
class MusicVideoDetailsFragment : BaseFragment(),
    RowItemsAdapter.OnMoreClickListener, contract.TracksView,
    VideoQualitySelectBottomSheetFragment.QualitySelectListener,
    SubtitleSelectBottomSheetFragment.SubtitleSelectListener, View.OnTouchListener,
    AudioSubtitleSelectBottomSheetFragment.AudioSubtitleSelectListener,
    OnUserSubscriptionUpdate,
    SimilarVideoFragment.SimilarVideoListener,
    OnParentItemClickListener {
    /**
     * Static state, so other classes and the nested download updater can read the page's playlist,
     * content and player without a fragment reference; it outlives any one fragment instance,
     * which is why onDestroy resets playableItemPosition and nulls playerView.
     */
    companion object {
        /**
         * The loaded detail of the page. When its head type is "88888" the page is a video
         * playlist: setVideoListData clears playableList first, loadVideoDetail skips the fetch,
         * the player repeats all, and previous/next step through the head items instead of using
         * the body rows.
         */
        @JvmField
        var currentPlaylist: PlaylistDynamicModel? = null

        /** The loaded video's details, which the download click reads. */
        var videoDetailModel: PlaylistDynamicModel? = null

        /** The same, under the name the watchlist's answer (CallbackRouter kind 19) reads. */
        val playlistRespModel: PlaylistDynamicModel? get() = videoDetailModel

        /** The page's playlist under the name ResponseDispatcher kind 1 stores it by. */
        var videoModel: PlaylistDynamicModel?
            get() = currentPlaylist
            set(value) {
                // Both backing fields are written so that currentPlaylist and videoDetailModel
                // always hold the same object after a detail load, and the download click and the
                // watchlist answer read what the detail load stored.
                currentPlaylist = value
                videoDetailModel = value
            }
        /**
         * The stream being played. setVideoListData sets it, setCurrentPlayer rebuilds its media
         * item when the player changes, onPlayerError reports its id, and releasePlayer sends its
         * listening analytics.
         */
        var currentPlayableContent: PlayableContentModel? = null
        /**
         * Set to true in onStart, onResume, onViewCreated and on a non-PiP configuration change,
         * and to false in onStop and onDestroy; isCasting returns it, so it is the value the
         * stream event reports as cast_enabled.
         */
        var isCastActive = false

        /**
         * Index into playableList of the video to play. A similar-video or row tap sets it to the
         * list's current size before loadVideo, so it points at the item the load appends next;
         * playNextVideo and the previous button step it by one.
         */
        var playableItemPosition: Int = 0
        /**
         * The page's player view, set in onViewCreated; the service gets it only through a
         * WeakReference, and setCurrentPlayer does nothing while it is null.
         */
        var playerView: PlayerView? = null

        var isOpened: Boolean = false
        var isActive: Boolean = false

        /** The last row of the page's list seen on screen, as the player action event reports it. */
        var lastVisibleRowPosition: Int = 0
    }

    /**
     * Maps one download's state onto the page's download icon and label, but only when the
     * download belongs to the video now shown; updateDownloadStatus creates one per update and
     * runs it at once.
     */
    private class VideoDownloadStatusUpdater(
        private val download: Download,
        private val fragment: MusicVideoDetailsFragment
    ) {
        /**
         * Runs on the caller's thread, database lookups included. Any exception, such as
         * requireView failing once the view is gone, is caught and printed, so a late update ends
         * without effect.
         */
        fun invokeSuspend() {
            try {
                // The download is looked up by its request URI in both the queue table and the
                // downloaded-audio table, so the match works for an entry in either.
                val queueEntity = AppDatabase.getInstance()?.downloadQueueDao()?.findByUri(
                    download.request.uri.toString()
                )
                val audioEntity = AppDatabase.getInstance()?.audioDao()?.findByUri(
                    download.request.uri.toString()
                )

                // Only react to downloads of the video currently shown; a missing playlist id throws and is logged below
                val isCurrentInQueue = queueEntity != null &&
                    (currentPlaylist?.data?.head?.data?.id?.equals(queueEntity.contentId))!!
                // When the queue row is missing or belongs to another video, the downloaded-audio
                // row decides; with neither row matching the shown id the method returns and the
                // icon is left alone.
                if (!isCurrentInQueue) {
                    if (audioEntity == null) {
                        return
                    }
                    if (!(currentPlaylist?.data?.head?.data?.id?.equals(audioEntity.contentId))!!) {
                        return
                    }
                }

                // Looks the icon view up on every call; the codes passed are those of
                // setDownloadIcon.
                fun setIcon(iconState: Int) {
                    fragment.setDownloadIcon(
                        fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDownload),
                        iconState
                    )
                }

                // Each state sets an icon code and a label: queued 1, downloading 2, completed 4,
                // failed and removing 0; a stop only changes anything for stop reason 300, and
                // restarting is only logged.
                when (download.state) {
                    Download.STATE_QUEUED -> {
                        CommonUtils.logDebugMessage("VideoDownloadLog:2", download.state.toString())
                        setIcon(1)
                        fragment.requireView().findViewById<TextView?>(R.id.tvDownload)?.text =
                            fragment.getString(R.string.download_str_11)
                    }

                    Download.STATE_STOPPED -> {
                        CommonUtils.logDebugMessage("VideoDownloadLog:3", download.state.toString())
                        // Only a stop with reason 300 switches to icon 3 and the download label; a
                        // stop with any other reason leaves the icon and label as they were.
                        if (download.stopReason == 300) {
                            setIcon(3)
                            fragment.requireView().findViewById<TextView?>(R.id.tvDownload)?.text =
                                fragment.getString(R.string.movie_str_3)
                        }
                    }

                    Download.STATE_DOWNLOADING -> {
                        CommonUtils.logDebugMessage("VideoDownloadLog:1", download.state.toString())
                        setIcon(2)
                        fragment.requireView().findViewById<TextView?>(R.id.tvDownload)?.text =
                            fragment.getString(R.string.download_str_2)
                    }

                    Download.STATE_COMPLETED -> {
                        CommonUtils.logDebugMessage("VideoDownloadLog:4", download.state.toString())
                        // The click listener that initDownloadMusic set on the download row is
                        // removed first, so the finished download's row no longer reacts to taps.
                        fragment.requireView()
                            .findViewById<LinearLayoutCompat?>(R.id.rlDownload)
                            ?.setOnClickListener(null)
                        setIcon(4)
                        fragment.requireView().findViewById<TextView?>(R.id.tvDownload)?.text =
                            fragment.getString(R.string.video_player_str_2)
                    }

                    Download.STATE_FAILED -> {
                        CommonUtils.logDebugMessage("VideoDownloadLog:6", download.state.toString())
                        setIcon(0)
                        fragment.requireView().findViewById<TextView?>(R.id.tvDownload)?.text =
                            fragment.getString(R.string.movie_str_3)
                    }

                    // A download being removed shows the same not-downloaded icon and label as a
                    // failed one.
                    Download.STATE_REMOVING -> {
                        CommonUtils.logDebugMessage(MJDOpgcFoZii.WIy, download.state.toString())
                        setIcon(0)
                        fragment.requireView().findViewById<TextView?>(R.id.tvDownload)?.text =
                            fragment.getString(R.string.movie_str_3)
                    }

                    // A restarting download leaves the icon and label as they were.
                    Download.STATE_RESTARTING -> {
                        CommonUtils.logDebugMessage("VideoDownloadLog:7", download.state.toString())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Filled once in onViewCreated from the display size; screenWidth and screenHeight are copied
     * from it.
     */
    private var screenSize: Point? = null
    /**
     * Set true when a touch starts on the right half of the screen; onTouch then treats a vertical
     * swipe as a volume change.
     */
    private var isLandscape = false
    /**
     * Brightness on a 1 to 250 scale that vertical swipes on the left half move; the window
     * brightness becomes this value divided by 255.
     */
    private var startBrightness = 150


    /**
     * Set in onViewCreated before loadVideoDetail runs; initDownloadMusic asks it whether a stored
     * download's URL is downloaded.
     */
    var downloadChecker: DialogCallbacks? = null
    private var lastTitle: String? = null

    /**
     * Set by handleFullScreenEnterExit and exitFullScreen; it picks "Full Player" or
     * "portrait_player" for the player events, and onResume re-enters full screen when it is true.
     */
    var isFullScreen = false
    /**
     * Set from onPictureInPictureModeChanged and from the result of startPictureInPicture; onStop
     * stops the service when it is true, and onResume skips the saved-position seek.
     */
    private var isInPipMode = false



    /**
     * Taken from the player each time a quality is picked, so it is null until then.
     */
    var trackSelector: DefaultTrackSelector? = null
    /**
     * Kind of the last swipe, read on touch up to choose the analytics event: 1 brightness, 2
     * volume, 0 none.
     */
    var currentTrackIndex = 0
    var selectedContent: PlayableContentModel = PlayableContentModel()
    var screenWidth: Int = 0
    var screenHeight: Int = 0
    /**
     * The player currently attached to playerView, either exoPlayer or the shared cast player;
     * togglePlayback and pausePlayer act on it, and setCurrentPlayer swaps it.
     */
    var player: Player? = null

    /**
     * The service's player instance, taken in initializePlayer and released and nulled in
     * releasePlayer. startPlayerService only starts a service while it is null.
     */
    var exoPlayer: ExoPlayer? = null
    /**
     * Set when the binding connects; the view is handed to it weakly in onServiceConnected.
     */
    private var playerService: VideoPlayerService? = null
    /**
     * Gates both releasePlayer and unbindPlayerService; whichever of them runs first clears it, so
     * the other then does nothing.
     */
    private var isServiceBound = false

    /**
     * Created in setUpVideoListViewModel, which asks it for the content details of a stream.
     */
    var viewModel: StreamViewModel? = null
    private lateinit var dataSource: ChannelViewModel


    /**
     * Set in loadVideoDetail only for pages that are not video playlists; the watchlist tap posts
     * its change only while this is non-null, and bookmarkViewModel exposes it.
     */
    private var contentViewModel: LiveDataFactory? = null
    /**
     * The list adapter whose rows setVideoListData replaces with the head items of a video
     * playlist, to redraw the playing mark.
     */
    private var adManager: VideoListAdapter? = null
    private var snackbarHelper: SnackbarHelper? = null
    /**
     * Delay in milliseconds before the delayed controls task runs, both after a touch ends and
     * after the player is set up.
     */
    private val controlsHideDelay = 3000L
    var currentVideoUrl = ""
    private var qualitySheet: VideoQualitySelectBottomSheetFragment? = null

    /**
     * Rebuilt with one item on each subtitle choice and then set on the player.
     */
    var mediaItems = ArrayList<MediaItem>()
    private val isAutoPlay: Boolean = true

    /**
     * Sent as the "season" extra when playback is handed to the mini player.
     */
    private val seasonList = ArrayList<PlaylistModel.Data.Body.Row.Season>()
    /**
     * Holds the ads config's video-prompt video id (set in onViewCreated), not a page title;
     * prepareVideoRecommendationList asks for the content with this id.
     */
    var pageTitle = ""
    /**
     * The list handed to the service. setVideoListData and initDownloadMusic append to it, it is
     * cleared only for a video playlist, and playableItemPosition indexes it.
     */
    val playableList: ArrayList<PlayableContentModel> = ArrayList()
    private var downloadedAudioList = ArrayList<DownloadedAudio>()
    /**
     * Index into the head items of a video playlist; -1 means no item is selected and the page's
     * own video plays.
     */
    @JvmField var currentIndex: Int = -1

    var playedIndexes: ArrayList<Int> = ArrayList()
    var selectedIndex = 0

    /**
     * setCurrentPlayer falls back to this item when there is no current playable content;
     * initializePlayer and onTimelineChanged set it from the player.
     */
    var currentMediaItem: MediaItem? = null

    /**
     * Index into downloadedAudios from the "child_position" argument, used to pick the contentId a
     * premium user opens.
     */
    private var childPosition = -1
    /**
     * True when a touch starts on the left half of the screen, where a vertical swipe changes
     * brightness.
     */
    private var isBrightnessSwipe: Boolean = true
    private var isFirstLaunch: Boolean = true
    /**
     * Height in pixels given to the player view in portrait, computed once in onViewCreated.
     */
    var portraitHeight = 0
    private var contentTypeId = "22"
    var isDragging = false
    /**
     * The skip markers in milliseconds: the skip-intro button belongs to the span from introStart
     * to bufferStartTime, the skip-credit button to the span from bufferEndTime to creditEnd.
     */
    var introStart: Long = 0
    var bufferStartTime: Long = 0
    var bufferEndTime: Long = 0
    var creditEnd = 0L
    /**
     * The watchlist state. The watchlist tap flips it before posting, and loadVideoDetail resets
     * it to false before each load.
     */
    private var isFavourite: Boolean = false

    private val positionByKey: HashMap<String, Int> = HashMap()
    /**
     * Copy of contentId taken once in onViewCreated after the arguments are read.
     */
    private var currentContentId = ""
    /**
     * Id of the video whose detail is loaded, first from the arguments; loadVideo replaces it
     * before each reload, and the download lookups and playingId use it.
     */
    private var contentId: String = ""
    /**
     * Created on the main looper by the first postProgressUpdate call; onStop, onDestroy and the
     * next button remove the progress runnable from it.
     */
    private var handler: Handler? = null

    // Periodic progress updates
    private var progressHandler: Handler? = null
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the fragment.
     */
    private var mainHandler = Handler()
    private var backPressedCallback: androidx.activity.e_2? = null
    /**
     * Banner config used on Wi-Fi, while adsConfig2 is used on other connections; both are read
     * only for users who are not premium.
     */
    var adsConfig: AdsConfigModel.Ft? = null
    private var adsConfig2: AdsConfigModel.Nonft? = null

    private val isPipSupported: Boolean = true

    /**
     * Touch-down point; move deltas are measured from it, not from the previous move.
     */
    private var touchStartX = 0f
    private var touchStartY = 0f
    /**
     * Horizontal distance from the touch start in pixels, compared with the vertical one to tell a
     * horizontal swipe from a vertical one.
     */
    private var horizontalOffset = 0L

    /**
     * Holds the current music stream volume, read again on every volume move, and is the base of
     * the new volume.
     */
    var maxVolume = 0
    /**
     * A control mode, not a volume: initializePlayer sets it to 2, which enables the swipe
     * gestures and the control restore on touch up; with 1, touch up shows the unlock button.
     */
    var initialVolume = 0
    private var currentVolume = 0
    /**
     * Display height in pixels; 70% of it is the swipe length for the whole volume range.
     */
    var displayHeight = 0
    var audioManager: AudioManager? = null
    var brightnessLevel = 0
    private var retryCount = 0
    /**
     * The control type a PiP broadcast must carry for the receiver to toggle playback.
     */
    private val layoutId: Int = 2
    private val pipControlExtraKey: String = "control_type"
    private val broadcastAction: String = "pip_control"
    private val defaultCensorRating: String = ""
    /**
     * Resume position in milliseconds. It comes from the "video_start_position" argument, PiP
     * changes and saved state; initializePlayer and onResume seek to it when it is above 0.
     */
    var playerPosition: Long = 0
    private var currentContentTitle = ""
    /**
     * Window index whose title was last shown; onTimelineChanged refreshes the titles only when
     * the index differs from it.
     */
    var bufferingCount: Int = 0
    /**
     * Cleared when the cast player becomes current and set once the idle handler has loaded the
     * next video, so a session's end loads only once.
     */
    private var hasLoadedCastContent = false

    /**
     * Set by the share tap. While true, event 110 may start PiP and onResume skips its seek;
     * onResume clears it again.
     */
    private var isPipEnabled = false

    /**
     * Registered on the activity in onViewCreated and unregistered in onDestroyView.
     */
    private var screenStateReceiver: ScreenStateReceiver? = null

    // Toggles playback when the play/pause control of the picture-in-picture window is used
    private val eventListener = object : BroadcastReceiver() {
        // Registered on the activity in onViewCreated and unregistered in releasePlayer.
        override fun onReceive(context: Context?, intent: Intent?) {

            // A null intent, another action or a control type other than layoutId leaves playback
            // as it is. Example: action "pip_control" with control_type 2 toggles; a missing
            // control_type reads as 0 and is ignored.
            if (intent == null)
                return

            if (intent.action != broadcastAction) {
                return
            }

            val data = intent.getIntExtra(pipControlExtraKey, 0)

            if (data != layoutId)
                return

            togglePlayback()
        }
    }

    /**
     * The last intent used to start the service; releasePlayer and stopPlayerService stop the
     * service through it.
     */
    private var serviceIntent: Intent? = null

    /**
     * The binding's callbacks: on connect the service's player is taken over by initializePlayer;
     * on disconnect only the flag and the view's player are cleared.
     */
    private val serviceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            CommonUtils.logDebugMessage("LifeCycle:--", "onServiceConnected: $name")

            // The binder must be the service's own Binder type, or the cast throws.
            playerService = (binder as VideoPlayerService.Binder).getService()
            isServiceBound = true
            // A WeakReference, so the service's reference alone does not keep the view alive.
            playerService?.weakPlayerView = playerView?.let { WeakReference(it) }
            // bindService delivers this callback later on the main thread, so on a first start the
            // initializePlayer call that follows bindService in startPlayerService finds no bound
            // service, and this call is the one that sets the player up.
            initializePlayer()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            CommonUtils.logDebugMessage("LifeCycle:--", "onServiceDisconnected: $name")
            // exoPlayer is neither released nor nulled here; only the view stops showing it.
            isServiceBound = false
            requireView().findViewById<PlayerView>(R.id.video_player_view).player = null
        }
    }

    // Shows the remaining play time and runs again every second while a player exists
    private val remainingTimeRunnable = object : Runnable {
        // Example: duration 245000 ms and position 60000 ms leave 185000 ms, which is 3 minutes
        // and 185 - 180 = 5 seconds, shown as "03:05".
        override fun run() {
            if (exoPlayer != null) {
                if (exoPlayer?.isPlaying!!) {
                    // Remaining time is duration minus position, split into minutes and the
                    // seconds left over.
                    val remainingMillis = exoPlayer?.duration!! - exoPlayer?.currentPosition!!
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillis)
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis) - TimeUnit.MINUTES.toSeconds(minutes)
                    val remainingTime = String.format("%02d:%02d", minutes, seconds)
                    view?.findViewById<TextView>(R.id.exo_duration)?.text = remainingTime
                }
                // Reposts on progressHandler every second while exoPlayer exists, also when
                // paused, but only rewrites the text while playing; once exoPlayer is null the
                // chain stops.
                progressHandler?.postDelayed(this, 1000L)
            }
        }
    }


    /**
     * Acts on the current player, which can be the cast player, and does nothing while there is
     * none.
     */
    fun togglePlayback() {
        player?.let {
            if (it.isPlaying) {
                pausePlayer()
            } else {
                playPlayer()
            }
        }
    }

    /**
     * Does nothing once the fragment is detached. It shows the pause button and hides the play
     * button, and sends events only while playableItemPosition indexes playableList.
     */
    fun playPlayer() {

        if (!isAdded || context == null)
            return

        player?.let { it ->

            it.play()

            requireView().findViewById<ImageView>(R.id.btn_pause)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<ImageView>(R.id.btn_play).setVisibility(View.GONE)

            // Both events read the item at playableItemPosition, so they are skipped when that
            // index is outside playableList.
            if (playableList.isNotEmpty() && playableList.size > playableItemPosition) {
                val eventMap: HashMap<String, String> = HashMap<String, String>()
                // content_type_streaming is the head type turned into a streaming content type
                // name.
                eventMap["content_type_streaming"] = playableList[playableItemPosition].data?.head?.headData?.type.toString().toStreamingContentType()

                // The player type follows isFullScreen, as in the pause and back events.
                if (isFullScreen) {
                    eventMap["player_type"] = "Full Player"
                } else {
                    eventMap["player_type"] = "portrait_player"
                }

                CommonUtils.logDebugMessage("TAG", "videoPlay$eventMap")

                // The page-view map is built and sent inside a coroutine on the main dispatcher;
                // its page_name reads the row at the ExoPlayer's current media item index, while
                // the other keys read playableItemPosition.
                CoroutineScope(Dispatchers.Main).launch {
                    val pageLogMap = HashMap<String, String>()
                    pageLogMap["content_name"] = playableList[playableItemPosition].data!!.head!!.headData!!.title
                    pageLogMap["content_type"] = "details_" + playableList[playableItemPosition].data?.head?.headData?.type.toString().toContentTypeName().replace("_", "").lowercase()
                    pageLogMap["page_type"] = playableList[playableItemPosition].data?.head?.headData?.type.toString().toContentTypeName()
                    pageLogMap["content_type_id"] = playableList[playableItemPosition].data?.head?.headData?.id.toString()
                    //source_details
                    pageLogMap["source_details"] = MainActivity.sourceDetails
                    //source_page name
                    pageLogMap["source_page name"] = "${MainActivity.sourceDetails},${MainActivity.sourcePageName}"
                    //page_name
                    pageLogMap["page_name"] = "player_video_" + playableList[exoPlayer?.currentMediaItemIndex!!].data?.head?.headData?.type.toString().toContentTypeName().replace("_", "").lowercase()
                    CommonUtils.logDebugMessage("VideoPlayerPageView", "$pageLogMap")
                    EventManager.getInstance().sendEvent(PageViewEvent(pageLogMap))
                }

                // The play event is sent right away, before the page-view coroutine runs.
                EventManager.getInstance().sendEvent(VideoPlayerPlayEvent(eventMap))
            }
        }
    }

    var showNoInternetPopUp: Boolean = false

    /**
     * Reacts to two broadcast events; others are only logged, and nothing happens once the
     * fragment is detached.
     */
    override fun onLocalBroadcastEvent(context: Context?, intent: Intent) {
        if (!isAdded) {
            return
        }
        val event = intent.getIntExtra("EVENT", 0)
        val key = intent.getIntExtra("key", -1)
        CommonUtils.logDebugMessage("MusicVideoDetailFragment", "onLocalBroadcastEventCallBack-event-$event-key-$key")
        // Event 110 with key 3 enters PiP only on API 26 or later, with the system's PiP feature,
        // while isPipEnabled is set and the ExoPlayer is playing.
        if (event == 110 && key == 3 && Build.VERSION.SDK_INT >= 26
            && requireContext().packageManager.hasSystemFeature("android.software.picture_in_picture")
            && isPipEnabled
        ) {
            if (exoPlayer != null && exoPlayer?.isPlaying!!) {
                exoPlayer?.currentPosition!!
                startPictureInPicture()
            }
        }

        // Event 109 sets the scroll view's left, top and right padding to dimen_0 and its bottom
        // to 0.
        if (event == 109) {
            val rvOnline = `_$_findCachedViewById`(R.id.scrollView) as NestedScrollView
            CommonUtils.setViewGroupPadding(rvOnline, requireContext(),resources.getDimensionPixelSize(R.dimen.dimen_0),resources.getDimensionPixelSize(R.dimen.dimen_0),resources.getDimensionPixelSize(R.dimen.dimen_0),0)
        }
    }

    // Hands playback over to the new player, keeping the position and play state of the previous one
    fun setCurrentPlayer(currentPlayer: Player) {
        // Nothing happens unless the fragment is added, there is current playable content and a
        // player view.
        if (isAdded && currentPlayableContent != null && playerView != null) {
            Log.d(
                TAG,
                "setCurrentPlayer: currentPlayer:" + (currentPlayer == exoPlayer)
            )
            // Switching to the player already in use returns here, so the media is not reloaded
            // and no second listener is added.
            if (player == currentPlayer) {
                return
            }
            // The view gets the new player first; only the local ExoPlayer hides its controls on
            // touch.
            playerView?.setPlayer(currentPlayer)
            playerView?.setControllerHideOnTouch(currentPlayer === exoPlayer)

            val castPlayer = BaseFragment.castPlayer
            // With a cast session the controls stay up (timeout 0) over the cast artwork; the
            // local player hides them after 5 seconds and shows no default artwork.
            if (currentPlayer === castPlayer && castPlayer?.isCastSessionAvailable!!) {
                Log.d(TAG, "setCurrentPlayer: castPlayer called:${BaseFragment.castPlayer}")
                playerView?.setControllerShowTimeoutMs(0)
                playerView?.showController()
                playerView?.setDefaultArtwork(
                    ResourcesCompat.getDrawable(
                        context?.resources!!,
                        R.drawable.ic_baseline_cast_connected_400,
                        null
                    )
                )
                hasLoadedCastContent = false // Mark that cast content isn't loaded yet
            } else {
                playerView?.setControllerShowTimeoutMs(5000)
                playerView?.setDefaultArtwork(null)
            }

            // The previous player must exist here; its position and play state are what the new
            // player starts from.
            val previousPlayer = player!!
            // -9223372036854775807 is C.TIME_UNSET, which setMediaItem takes as "start at the
            // default position"; it stays so when the previous player had ended.
            var previousMs = -9223372036854775807L
            var previousPlayWhenReady = false
            // 4 is the ended playback state
            if (previousPlayer.playbackState != 4) {
                // Example: a local player paused at 42000 ms gives playWhenReady false and 42000,
                // so the cast player starts paused at 42 s.
                previousPlayWhenReady = previousPlayer.playWhenReady
                previousMs = previousPlayer.currentPosition
            }
            // The old player is stopped and emptied, so the two never play at the same time.
            previousPlayer.stop()
            previousPlayer.clearMediaItems()
            Log.d(
                TAG,
                "setCurrentPlayer: previousPlayer called:"
            )
            player = currentPlayer


            // Every hand-over adds a new listener to the player that becomes current.
            currentPlayer.addListener(PlayerEventListener())

            val mediaItem: MediaItem?
            val playerDataModel = currentPlayableContent
            // The media item is rebuilt from the current content's URL; without content,
            // currentMediaItem is reused as it stands.
            if (playerDataModel != null) {
                val headData = playerDataModel.data?.head?.headData
                val vodUrl = headData?.misc?.url
                // "audio" is kept when the URL ends with none of the listed extensions; the checks
                // ignore case, so ".MPD" selects DASH.
                var mimeType = "audio"

                // Pick the MIME type from the stream URL's extension
                if (vodUrl?.endsWith(".m3u8", true)!!) {
                    mimeType = "application/x-mpegURL"
                } else if (vodUrl?.endsWith(".mp3", true)!!) {
                    mimeType = "audio"
                } else if (vodUrl?.endsWith(".mpd", true)!!) {
                    mimeType = "application/dash+xml"
                } else if (vodUrl?.endsWith(".mp4", true)!!) {
                    mimeType = "application/mp4"
                }
                val mediaItemBuilder = MediaItem.Builder()
                mediaItemBuilder.setUri(Uri.parse(vodUrl))
                val metadataBuilder = MediaMetadata.Builder()
                metadataBuilder.setTitle(headData?.title)
                metadataBuilder.setDisplayTitle(headData?.title)
                metadataBuilder.setSubtitle(headData?.subtitle)
                // headData and its image are required here; a missing image throws.
                metadataBuilder.setArtworkUri(Uri.parse(headData?.image!!))
                metadataBuilder.setDescription(headData.misc?.description)
                mediaItemBuilder.setMediaMetadata(metadataBuilder.build())
                mediaItemBuilder.setMimeType(mimeType)
                mediaItem = mediaItemBuilder.build()
                // The carried position and play state are applied before prepare, so the new
                // player resumes where the old one stopped.
                player?.setMediaItem(mediaItem, previousMs)
                player?.setPlayWhenReady(previousPlayWhenReady)
                player?.prepare()
                Log.d(
                    TAG,
                    "setCurrentPlayer: title" + currentMediaItem?.mediaMetadata?.title + " artworkUri:" + currentMediaItem?.mediaMetadata?.artworkUri + " displayTitle:" + currentMediaItem?.mediaMetadata?.displayTitle + " "
                )
                Log.d(
                    TAG,
                    "setCurrentPlayer: mediaItem1$mediaItem"
                )
            } else {

                // No current content: the last known media item is played, or nothing when there
                // is none.
                mediaItem = currentMediaItem
                if (mediaItem != null) {
                    player?.setMediaItem(mediaItem, previousMs)
                    player?.setPlayWhenReady(previousPlayWhenReady)
                    player?.prepare()
                }
            }
        }
    }

    /** Whether the video is on the user's watchlist, as the watchlist's answer (CallbackRouter kind 19) sets it. */
    var isFollowing: Boolean
        get() = isFavourite
        set(value) {
            isFavourite = value
        }

    /** The load ended: the loading look goes. */
    fun stopLoading() = hideLoading()

    /**
     * Only the icon follows isFavourite: a tick when on the watchlist, a watch-later icon
     * otherwise.
     */
    fun setFollowingStatus() {
        CommonUtils.logDebugMessage(TAG, "setFollowingStatus: $isFavourite")
        if (isFavourite) {
            (`_$_findCachedViewById`(R.id.ivWatchlist) as FontAwesomeImageView).setImageDrawable(CommonUtils.createGradientHolder(requireContext(), R.string.icon_tick, R.color.colorWhite))
        } else {
            (`_$_findCachedViewById`(R.id.ivWatchlist) as FontAwesomeImageView).setImageDrawable(CommonUtils.createGradientHolder(requireContext(), R.string.icon_watch_later, R.color.colorWhite))
        }
    }

    /**
     * Fetches content details for parentId. musicRecyclerView false plays them as the page's
     * stream through prepareVideoStreamDetails; true treats them as the video prompt through
     * prepareVideoRecommendationList.
     */
    fun setUpVideoListViewModel(parentId: String, musicRecyclerView: Boolean) {
        viewModel = ViewModelProvider(this).get(StreamViewModel::class.java)
        CommonUtils.logDebugMessage("MusicVideoDetailFragment", "setUpVideoListViewModel-isShowNoInternetPopUp-$showNoInternetPopUp")
        // showNoInternetPopUp is passed to the connection check; when the check fails, a negative
        // toast is shown and nothing is fetched.
        if(ConnectionUtil(requireContext()).isOnline(showNoInternetPopUp)){
            viewModel?.fetchContentDetails(
                requireContext(),
                parentId
            )?.observe(this) { baseResponse ->
                if (baseResponse != null) {
                    try {
                        // Before handling, the progress is hidden and the detail root shown; any
                        // exception in the handling is printed and dropped.
                        showNoDataFound(false)
                        if (!musicRecyclerView) {
                            prepareVideoStreamDetails(baseResponse, false, "")
                        } else {
                            prepareVideoRecommendationList(baseResponse)
                        }
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                }
            }

        }else{
            val message = MessageModel(
                getString(R.string.toast_str_35),
                getString(R.string.toast_message_5),
                MessageType.NEGATIVE,
                true
            )
            CommonUtils.showMessageToast(
                requireContext(), message,
                "MusicVideoDetailsFragment",
                "setUpVideoListViewModel")

        }
    }


    private var onToggleFullScreen: Boolean = false

    /**
     * Keeps the content as current, appends it to playableList and starts playback through the
     * censor check; a video playlist clears the list first, so it holds only this item.
     */
    fun setVideoListData(model: PlayableContentModel) {
        // For a video playlist the list is emptied, so after the append below the new item sits at
        // index 0.
        if(currentPlaylist?.data?.head?.data?.type == "88888"){
            playableList.clear()
        }
        // The check model built below needs the content's id, title and restricted_download value.
        currentPlayableContent = model
        val videoListModel = DownloadPlayCheckModel(
            contentId = currentPlayableContent?.data?.head?.headData?.id!!,
            contentTitle = currentPlayableContent?.data?.head?.headData?.title!!,
            planName = "${currentPlayableContent?.data?.head?.headData?.misc?.movierights}",
            isAudio = false,
            isDownloadAction = false,
            isDirectPaymentAction = false,
            queryParam = "",
            isShowSubscriptionPopup = true,
            clickAction = ClickAction.FOR_SINGLE_CONTENT,
            restrictedDownload = RestrictedDownload.valueOf(
                currentPlayableContent?.data?.head?.headData?.misc?.restricted_download!!
            )
        )
        CommonUtils.logDebugMessage("videoListModel", "setVideoListDatavideoListModel")
        CommonUtils.logDebugMessage(
            "MusicVideo",
            "MusicVideoDetailFragment-setVideoListData-videoList.size-${playableList.size}  playableItemPosition- ${playableItemPosition}"
        )
        // Appended last, so playableItemPosition has to point at the new last index; the tap
        // handlers set it to the old size before loading.
        playableList.add(currentPlayableContent!!)

        if (playableList.size > 0) {
            startPlayerService2(playableList)
        } else {
            CommonUtils.logDebugMessage("NoSong", "NoSong")
        }
        // The loading shimmer is stopped and hidden and the detail root shown, whether or not
        // playback starts.
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).visibility = View.GONE
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).stopShimmer()
        requireView().findViewById<RelativeLayout>(R.id.videoDetailroot)?.visibility =
            View.VISIBLE
        // The playing mark is rebuilt on every load; with currentIndex -1 every row is cleared.
        if (currentPlaylist?.data?.head?.data?.type == "88888") {
            // Only the row matching the item at currentIndex is marked as playing
            currentPlaylist?.data?.head?.data?.items?.forEach { row ->
                if(currentIndex>=0 && currentPlaylist?.data?.head?.data?.items!=null && currentPlaylist?.data?.head?.data?.items!![currentIndex]?.data?.id == row?.data?.id){
                    row?.data?.isCurrentPlaying = true
                } else {
                    row?.data?.isCurrentPlaying = false
                }
            }
            // The adapter gets the head items as its rows and redraws all of them.
            adManager?.apply {
                @Suppress("UNCHECKED_CAST") rows = currentPlaylist?.data?.head?.data?.items!! as List<PlaylistModel.Data.Body.Row>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Puts the portrait controls back: previous/next shown, seek buttons hidden, heading and extra
     * features hidden, sliders hidden, and the full-screen icon restored.
     */
    fun restoreFullScreenState() {
        setPrevNextVisibility(true)
        setSeekButtonsVisible(false)
        requireView().findViewById<TextView>(R.id.tvHeading).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rlExtraFeature).visibility =
            View.GONE
        hideVolumeBrightnessSliders()
        requireView().findViewById<ImageView>(R.id.full_screen_enter_exit)
            .setImageDrawable(
                getDrawable(
                    requireContext(),
                    R.drawable.ic_full_screen_video
                )
            )
        // onToggleFullScreen is false unless set elsewhere, so the activity is asked to leave full
        // screen on each call.
        if (!onToggleFullScreen) {
            (activity as MainActivity).exitFullScreen()
        }
    }


    /**
     * Created in onViewCreated; showMiniVideoPlayer updates it and onDestroy clears its tracks.
     */
    lateinit var tracksViewModel: TracksViewModel

    val progressRunnable: Runnable = remainingTimeRunnable

    /**
     * The "playerType" argument; showMiniVideoPlayer does nothing with the intent unless it is
     * set.
     */
    var contentName: String? = null


    /**
     * Reads the extras that onHiddenChanged and handleBackPress put on the intent; the intent is
     * read here only, not sent.
     */
    fun showMiniVideoPlayer(intent: Intent) {
        CommonUtils.logDebugMessage("showMiniVideoPlayer", "showMiniVideoPlayer called");
        // Without a start position nothing happens.
        if (intent.hasExtra("video_start_position")) {
            val VIDEO_START_POSITION = intent.getLongExtra("video_start_position", 0)
            var videoList =
                intent.getParcelableArrayListExtra<PlayableContentModel>("video_list_data")
            var selectedTrackPosition = intent.getIntExtra("selectedTrackPosition", 0)
            // The list extra must exist and selectedTrackPosition (default 0) must index it.
            var model = videoList!![selectedTrackPosition]
            val mediaUrl = model.data?.head?.headData?.misc?.url
            val drmSessionToken =
                model.data?.head?.headData?.misc?.downloadLink?.drm?.token
            val selectedContentTitle = model.data?.head?.headData?.title
            val selectedContentSubtitle = model.data?.head?.headData?.subtitle
            val selectedImageUrl = model.data?.head?.headData?.image
            // Sharing also needs a subtitle, an image and a DRM token; updating the playback state
            // needs only the URL, the title and contentName.
            if (mediaUrl != null && selectedContentTitle != null && contentName != null) {
                if (selectedContentSubtitle != null && selectedImageUrl != null) {
                    drmSessionToken?.let {

                        CommonUtils.shareContent(
                            requireContext(),
                            contentId!!,
                            mediaUrl,
                            selectedContentTitle,
                            contentName!!,
                            selectedContentSubtitle,
                            selectedImageUrl,
                            drmSessionToken,
                            ContentTypes.VIDEO.value
                        )
                    }
                }

                // The tracks view model gets the start position and the activity's playback
                // counter plus one.
                tracksViewModel.updatePlaybackState(
                    VIDEO_START_POSITION,
                    BaseActivity.playbackCounter + 1,
                    false
                )

             }

            CommonUtils.logDebugMessage("VIDEO_START_POSITION-1", VIDEO_START_POSITION.toString());
        }
    }

    /**
     * Shows each skip button only strictly inside its span. Example: introStart 5000,
     * bufferStartTime 30000 and position 12000 show skip-intro; at exactly 30000 it is hidden.
     */
    fun updateSkipButtons(currentPosition: Long) {
        if (introStart < currentPosition && bufferStartTime > currentPosition) {
            (`_$_findCachedViewById`(R.id.video_player_skip_intro) as LinearLayoutCompat).visibility =
                View.VISIBLE
        } else {
            (`_$_findCachedViewById`(R.id.video_player_skip_intro) as LinearLayoutCompat).visibility =
                View.INVISIBLE
        }

        // The credit button follows the same strict bounds with bufferEndTime and creditEnd.
        if (bufferEndTime < currentPosition && creditEnd > currentPosition) {
            (`_$_findCachedViewById`(R.id.video_player_skip_credit) as LinearLayoutCompat).visibility =
                View.VISIBLE
        } else {
            (`_$_findCachedViewById`(R.id.video_player_skip_credit) as LinearLayoutCompat).visibility =
                View.INVISIBLE
        }
    }

    /**
     * Removes a pending post of the runnable on handler before posting it again, so repeated calls
     * do not queue it twice there; the runnable then reposts itself on progressHandler.
     */
    fun postProgressUpdate() {
        if (handler != null) {
            handler?.removeCallbacks(progressRunnable)
            handler?.post(progressRunnable)
        } else {
            handler = Handler(Looper.getMainLooper())
            handler?.post(progressRunnable)
        }
    }

    /**
     * Starts a new service only while no ExoPlayer exists, which is why loadVideo calls
     * releasePlayer first; otherwise it only logs.
     */
    fun startPlayerService(videoListModel: ArrayList<PlayableContentModel>) {
        // Initialize and start the VideoPlayerService
        if (exoPlayer == null) {
            // The service gets the list under "ItemKey", "video" under "videoAudioList" and
            // playableItemPosition under "selectedTrackPosition", all in a bundle under
            // "BundleKey".
            serviceIntent = Intent(requireContext(), VideoPlayerService::class.java)
            val bundle = Bundle()
            bundle.putParcelableArrayList("ItemKey", videoListModel)
            bundle.putString("videoAudioList", "video")
            bundle.putInt("selectedTrackPosition", playableItemPosition)
            serviceIntent?.putExtra("BundleKey", bundle)
            CommonUtils.logDebugMessage("selectedContentId2", contentId)
            // Stop any existing service before starting a new one
            requireContext().stopService(serviceIntent)
            // Started as a foreground service and bound with BIND_AUTO_CREATE; the binding's
            // connection then sets the player up.
            serviceIntent?.let {
                ContextCompat.startForegroundService(requireContext(), it)
                requireContext().bindService(it, serviceConnection, Context.BIND_AUTO_CREATE)
                initializePlayer()
            }
            CommonUtils.logDebugMessage("videoListModel", "startPlayerService initializePlayer")

        } else {
            CommonUtils.logDebugMessage("videoListModel", "startPlayerService mPlayer not null")
        }
    }
    private lateinit var videoDetailViewModel: ChannelViewModel
    private val is13PlusVideoSettingPopupVisible: Boolean = false

    /**
     * Hands the update to mainScope, where updateDownloadStatus maps it onto the icon.
     */
    fun onDownloadUpdated(downloadManager: Any?, download: Download) {
        // Update record
        mainScope.launch {
            updateDownloadStatus(download)
        }
    }

    /**
     * Starts the item at playableItemPosition: sends the track-start event, takes its censor
     * rating and asks CommonUtils.showCensorRatingPopupIfNeeded; with an index outside the list
     * nothing happens.
     */
    fun startPlayerService2(videoList: ArrayList<PlayableContentModel>) {
        CommonUtils.logDebugMessage("videoListModel", "startPlayerService playableItemPosition:$playableItemPosition" + " size:" + videoList.size)

        CommonUtils.logDebugMessage("MusicVideo", "MusicVideoDetailFragment-startPlayerService-playableItemPosition-$playableItemPosition")

        if (videoList.isNotEmpty() && videoList.size > playableItemPosition) {
            // Track start of player event
            val track = StreamInfo(0).apply {
                // The id is parsed with toLong, so it has to be numeric; an empty id leaves the
                // track id unset.
                val trackId = videoList[playableItemPosition].data.head.headData.id

                if (!TextUtils.isEmpty(trackId)) {
                    // Set track ID if available
                    id = trackId.toLong()
                } else {
                    // Show debug message if track ID is empty
                    CommonUtils.logDebugMessage("trackData", "trackid is empty")
                }

                contentType = videoList[playableItemPosition].data.head.headData.type.toString()
                title = videoList[playableItemPosition].data?.head?.headData?.title!!
            }
            // The track event is only sent while the fragment has a context.
            if (context != null) {
                CommonUtils.logDebugMessage("MusicVideo","MusicVideoDetailFragment-startPlayerService-track-$track")
                CommonUtils.sendTrackEvent(
                    requireContext(),
                    track, "MusicVideo Player", "", "0", "" )
            }
            //track ends here
            val contentId =
                videoList[playableItemPosition].data?.head?.headData?.id!!

            CommonUtils.logDebugMessage(
                "MusicVideo","MusicVideoDetailFragment-startPlayerService-contentId-$contentId" )


            val payablePlaylistModel = DownloadPlayCheckModel().apply {
                this.contentId = videoList[playableItemPosition].data?.head?.headData?.id!!
                this.contentTitle = videoList[playableItemPosition].data?.head?.headData?.title!!
                this.planName = videoList[playableItemPosition].data?.head?.headData?.misc?.movierights.toString()
                this.audio = false
                this.downloadAction = false
                this.directPaymentAction = false
                this.queryParam = ""
                this.showSubscriptionPopup = true
                this.clickAction = ClickAction.FOR_SINGLE_CONTENT
                this.restrictedDownload = RestrictedDownload.valueOf( videoList[playableItemPosition].data?.head?.headData?.misc?.restricted_download!!)
            }


            // Only the first censor rating of the list is checked; an empty or missing list falls
            // back to defaultCensorRating.
            var attributeCensorRating = ""
            if (!videoList[playableItemPosition].data.head.headData.misc.attributeCensorRating.isNullOrEmpty()) {
                attributeCensorRating =
                    videoList[playableItemPosition].data.head.headData.misc.attributeCensorRating.get(
                        0
                    )
            }
            if (attributeCensorRating.isEmpty()) {
                attributeCensorRating = defaultCensorRating
            }

        CommonUtils.logDebugMessage("checkUserCensorRating","attributeCensorRating:" + attributeCensorRating+ " is13PlusVideoSettingPopupVisible:" + is13PlusVideoSettingPopupVisible)
        // MusicVideoCensorRatingListener gets this fragment and the list, for the case where a
        // popup is shown.
        val isPlayVideo = CommonUtils.showCensorRatingPopupIfNeeded(
                    requireContext(),
                    attributeCensorRating, MusicVideoCensorRatingListener(this, videoList), is13PlusVideoSettingPopupVisible

                )

        CommonUtils.logDebugMessage("checkUserCensorRating","isPlayVideo:" + isPlayVideo)
        // The service is started here only when the check shows no popup and the fragment is still
        // added.
        if(!isPlayVideo && isAdded){
            startPlayerService(videoList)
        }else {
            CommonUtils.logDebugMessage(TAG,"Music-Video-Play content check")
        }

        }
    }
    /**
     * Decides the offline-popup setting, resets the watchlist state and loads the page: a video
     * playlist goes straight to initDownloadMusic, any other page fetches the detail first and
     * then also runs initDownloadMusic.
     */
    fun loadVideoDetail() {
        // Look for an offline copy of this content
        val coroutineContext = AppDatabase.getInstance()?.downloadedAudioDao()?.findByContentId(contentId)

        // Looks the content up in the downloaded-audio table; only a premium user with a stored
        // copy gets a setting that depends on the connection.
        showNoInternetPopUp = if (coroutineContext != null && CommonUtils.isPremiumUser()) {
            // A premium user with an offline copy only gets the No-Internet dialog while online
            ConnectionUtil(requireContext()).isOnline(false)
        } else {
            true
        }

        CommonUtils.logDebugMessage("MusicVideoDetailFragment", "startupApiCalls-false-isShowNoInternetPopUp-$showNoInternetPopUp videoDetailRespModel:$currentPlaylist")

        // Reset before each load; the detail answer sets the real state through isFollowing.
        isFavourite = false
        // A video playlist keeps its loaded detail, so neither the view models nor the fetch are
        // set up.
        if (currentPlaylist != null && currentPlaylist?.data?.head?.data?.type == "88888") {
            initDownloadMusic()
            return
        }
        setFollowingStatus()

        contentViewModel =  ViewModelProvider(this).get(LiveDataFactory::class.java)

        videoDetailViewModel = ViewModelProvider(this).get(ChannelViewModel::class.java)

        CommonUtils.logDebugMessage("MusicVideoDetailFragment","setupVideoDetailViewModel-isShowNoInternetPopUp-" + showNoInternetPopUp)

        // Offline: a negative toast with the VIDEO_DETAIL action, and no fetch.
        if (ConnectionUtil(context).isOnline(showNoInternetPopUp)
        ) {
            // The progress view stays visible until the detail is handled.
            view?.findViewById<View>(R.id.progress)?.visibility = View.VISIBLE
            // this segment of code is executed whenever internet is available

            videoDetailViewModel.getVideoDetail(requireContext(), contentId)?.observe(this) {
                processVideoDetail(it)
            }
        } else {
            val messageModel = MessageModel(
                getString(R.string.toast_str_35),
                getString(R.string.toast_message_5),
                MessageType.NEGATIVE,
                true
            )
            CommonUtils.showMessageToast(
                requireContext(),
                messageModel,
                MessageAction.VIDEO_DETAIL,
                "getVideoDetail",
                "",
                ""
            )
        }

        // Runs even when offline, where it can still play a stored copy.
        initDownloadMusic()
    }
    /**
     * Runs once per binding. It sends the listening analytics, then stops and unbinds the service,
     * releases and nulls the ExoPlayer, detaches the view, stops the remaining-time loop and
     * unregisters the PiP receiver.
     */
    fun releasePlayer() {
        // The flag is cleared first, so a second call does nothing.
        if (isServiceBound) {
            isServiceBound = false
            // Call analytics method for previous player instance
            try {
                // Any exception while collecting the analytics is swallowed, and the teardown
                // below still runs.
                currentPlayableContent?.let { playableContent ->
                   val mediaContent =  IxtaniaMusicApp.getInstance()!!
                        .getEventData("" + playableContent.data?.head?.headData?.id)

                    // Listening time in whole seconds; e.g. 95500 ms gives 95, and a position of 0
                    // or none gives 0.
                    var listenHistory = 0L

                    if (exoPlayer?.currentPosition != null) {
                        if (exoPlayer?.currentPosition!! > 0L) {
                            listenHistory = TimeUnit.MILLISECONDS.toSeconds(exoPlayer?.currentPosition!!)
                        }
                    }
                    CommonUtils.logDebugMessage("AllData", "Print${mediaContent}")
                    val params = HashMap<String, String?>()
                    params.put("duration", listenHistory.toString())
                    params.put("duration_bg", "")
                    params.put("duration_fg", listenHistory.toString())
                    // The ExoPlayer has to exist here, or the analytics are dropped by the catch.
                    val end = exoPlayer?.duration!!
                    // The length starts as the player's duration in seconds; the event's stored
                    // duration replaces it when it is non-empty and not "0".
                    var played = TimeUnit.MILLISECONDS.toSeconds(end)
                    if(!TextUtils.isEmpty(mediaContent.duration!!)) {
                        if(mediaContent.duration!="0") {
                            played =(mediaContent.duration!!.toLong())
                        }
                    }
                    // A negative length, e.g. from an unknown duration, is reported as "0".
                    if(played > 0) {
                        params.put("length", played.toString())
                    } else {
                        params.put("length", "0")
                    }

                    // Connection and consumption type are only added while attached; offline the
                    // consumption type is "Offline".
                    if(activity!=null) {
                        params["Connection Type"] = ConnectionUtil(requireActivity()).getType()
                        params["Consumption Type"] = if(ConnectionUtil(requireActivity()).isOnline(false)) mediaContent.consumptionType.toString() else "Offline"
                    }
                    // Sent from ioScope with the values collected here, so the release below does
                    // not wait for it.
                    ioScope.launch {
                        sendPlayerAnalytics(params, mediaContent, playableContent, listenHistory, played)
                    }

                }
            } catch (e: Exception) {
            }
            // stop playback service
            if (serviceIntent != null) requireContext().stopService(serviceIntent)
            requireContext().unbindService(serviceConnection)

            // Nulling exoPlayer lets the next startPlayerService call start a new service.
            exoPlayer?.release()
            exoPlayer = null

            view?.findViewById<PlayerView>(R.id.video_player_view)?.player = null

            progressHandler?.removeCallbacks(progressRunnable!!)
            (requireActivity() as MainActivity).musicVideoListener = null
            // The receiver is registered once in onViewCreated while this runs once per binding,
            // so after a video change has already unregistered it the call throws and the catch
            // ignores it.
            try {
                requireContext().unregisterReceiver(eventListener)
            } catch (e: Exception) {
            }
        }
    }
    override fun onIndexSelected(index: Int) {

    }


    /**
     * The tapped video gets the next free position in playableList, then loadVideo releases the
     * current player and loads it.
     */
    override fun onSimilarVideoClick2(item: BodyRowsItemsItem?) {
        if (item != null) {

            val video = item.data
            CommonUtils.logDebugMessage(
                "MusicVideo",
                "MusicVideoDetailFragment-onSimilarVideoClick-ContentId-${video?.id}"
            )
            // Set to the list's size, the index the loaded item will take when it is appended.
            playableItemPosition = playableList.size
            CommonUtils.logDebugMessage("MusicVideo","MusicVideoDetailFragment-onSimilarVideoClick-playableItemPosition2-$playableItemPosition")
            loadVideo(video?.id.toString())
        } else {
            CommonUtils.logDebugMessage("MusicVideo","MusicVideoDetailFragment-onSimilarVideoClick()-contentData-$item")
        }
    }



    /**
     * Opens the bucket's full list in fl_container and sends a "more clicked" event.
     */
    override fun onMoreClick(item: RowsItem?) {
        val bundle=Bundle()
        bundle.putParcelable("selectedMoreBucket", item)
        CommonUtils.logDebugMessage(
            TAG,
            "onMoreClick:selectedMoreBucket " + item?.heading
        )
        CommonUtils.logDebugMessage(
            TAG,
            "onMoreClick:selectedMoreBucket " + item?.image
        )
        // The bucket goes in as "selectedMoreBucket", and the new fragment is added over this one.
        var moreBucketListFragment=MoreBucketListFragment()
        moreBucketListFragment.arguments=bundle
        this.addFragment(R.id.fl_container,this,moreBucketListFragment,false)

        val map = HashMap<String, String>()
        map["bucket name"] = "" + item?.heading
        // content_type holds the page's playlist title.
        map["content_type"] = "" + currentPlaylist?.data?.head?.data?.title
        map["source_page name"] = SnackbarHelper.formatName("" + item?.type)

        // The event manager is created on first use
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        (EventManager.instance as EventManager).sendEvent(
            MoreClickedEvent(
                map
            )
        )
    }
    var currentPlayIndex = 0

    fun onDownloadManagerChanged(downloadManager: Any?, b: Boolean?) {

    }

    val applicationContext: Context
        get() = (activity as AppCompatActivity).applicationContext
    /**
     * Builds the stream-start event from the EventModel stored for the track's id plus the
     * player's state; any exception drops the event.
     */
    fun callStreamEventAnalytics(track: PlayableContentModel) {
        try {
            // The app instance must exist, as its stored event model is the event's source.
            val eventModel =
                IxtaniaMusicApp.instance!!.getEventModel("" + track.data?.head?.headData?.id)
            eventModel.let {
                CommonUtils.logDebugMessage("eventModel", "eventModel : $eventModel")
                CommonUtils.logDebugMessage("eventModel", "track : $track")

                // Position in whole seconds, 0 when there is no player or no progress.
                var momentum = 0L
                if (exoPlayer != null && exoPlayer?.getCurrentPosition() != null) {
                    if (exoPlayer?.getCurrentPosition()!! > 0) {
                        momentum =
                            TimeUnit.MILLISECONDS.toSeconds(exoPlayer?.getCurrentPosition()!!)
                    }
                }


                val hashMap = HashMap<String, String>()
                hashMap["Actor"] = "" + it.actor
                hashMap["Audio Quality"] = "" + it.audioQuality
                // Bucket name is the event's bucket, else its pName, else the track's title.
                if (!TextUtils.isEmpty(it.bucketName)) hashMap["bucket name"] =
                    "" + it.bucketName else if (!TextUtils.isEmpty(it.pName)) hashMap["bucket name"] =
                    "" + it.pName else hashMap["bucket name"] =
                    "" + track.data?.head?.headData?.title
                hashMap["Connection Type"] =
                    ConnectionUtil(applicationContext).connectionType()

                // The id without its "playlist-" prefix, e.g. "playlist-123" becomes "123"; it is
                // used for Content ID and pid.
                val vvv =
                    (if (track != null && track.data != null) track.data?.head?.headData?.id else null)?.replace(
                        "playlist-",
                        "",
                        ignoreCase = false
                    )
                // Offline the consumption type is "Offline", whatever the model holds.
                if (ConnectionUtil(applicationContext).isConnected(false))
                    hashMap["Consumption Type"] = "" + it.consumptionType
                else hashMap["Consumption Type"] = "Offline"
                hashMap["Content ID"] = "" + vvv

                hashMap["Content Type"] =
                    SnackbarHelper.formatContentType("" + track.data?.head?.headData?.type)
                hashMap["Device Model"] = "" + SnackbarHelper.deviceModel()

                hashMap["duration"] = "" + momentum
                hashMap["duration_bg"] = ""
                hashMap["duration_fg"] = "" + momentum
                hashMap["Genre"] = "" + it.genre
                hashMap["Label"] = "" + it.label
                hashMap["Label_id"] = "" + it.label_id
                hashMap["Language"] = "" + it.language
                // The ExoPlayer has to exist here, or the whole event is dropped by the catch.
                var length = TimeUnit.MILLISECONDS.toSeconds(exoPlayer?.duration!!)
                // A stored duration other than "" or "0" replaces the player's; the stored
                // duration itself must be non-null.
                if (!TextUtils.isEmpty(it.duration!!) && !it.duration.equals("0")) {
                    length = it.duration!!.toLong()
                }
                if (length > 0) {
                    hashMap["length"] = "" + length
                } else {
                    hashMap["length"] = "0"
                }
                hashMap["Lyricist"] = "" + it.lyricist
                hashMap["Mood"] = "" + it.mood
                hashMap["Music Director/Composer"] = "" + it.musicDirectorComposer
                if (!TextUtils.isEmpty(it.originalAlbumName)) hashMap["Original Album Name"] =
                    "" + it.originalAlbumName else if (!TextUtils.isEmpty(it.pName)) hashMap["Original Album Name"] =
                    "" + it.pName else hashMap["Original Album Name"] =
                    "" + track.data?.head?.headData?.title

                // Example: 60 s played of 240 s gives 25.0 percent.
                var perComplete = 0.0
                if (momentum > 0 && length > 0) {
                    perComplete = momentum * 100.0 / length
                    try {
                        CommonUtils.logDebugMessage(
                            TAG,
                            "callStreamEventAnalytics: complitionPer:" + perComplete + DBcD.VgMJIXJIcxeG + length
                        )
                    } catch (e: java.lang.Exception) {
                    }
                }
                // Rounds the completion to two decimals before it is reported
                try {
                    val valueStr = DecimalFormat("###.##").format(perComplete)
                    perComplete = valueStr.toDouble()
                } catch (e: java.lang.Exception) {
                }
                // Reported as a whole number, and only when above 0.
                if (perComplete > 0) hashMap["Percentage Completion"] =
                    "" + perComplete.toInt()
                hashMap["podcast_album_name"] =
                    "" + it.podcast_album_name
                hashMap["Singer"] = "" + it.singer
                hashMap["Song Name"] = track.data?.head?.headData?.title ?: ""
                hashMap["content_name"] = "" + track.data?.head?.headData?.title
                hashMap["content_type_id"] =
                    "" + track.data?.head?.headData?.type
                hashMap["source_details"] = "" + it.bucketName
                hashMap["Source Name"] = "" + it.sourceName
                hashMap["Source"] =
                    "" + MainActivity.sourcePage + "_" + MainActivity.sourceSection + "_" + it.bucketName
                hashMap["source_page"] =
                    "" + MainActivity.sourcePage + "_" + MainActivity.sourceSection + "_" + it.bucketName
                hashMap["Sub Genre"] = "" + it.subGenre
                hashMap["lyrics_type"] = "" + it.lyrics_type
                hashMap["Tempo"] = "" + it.tempo
                hashMap["Year of release"] = "" + DateUtils2.convertDate(
                    "yyyy/MM/dd HH:mm:ss",
                    "yyyy",
                    it.release_Date
                )
                hashMap["rating"] = "" + it.rating
                hashMap["is_original"] = "" + it.is_original
                hashMap["category"] = "" + it.category

                // fragmentTracker is this fragment, so cast_enabled is the value of isCastActive.
                if (fragmentTracker != null) {
                    if (fragmentTracker?.isCasting()!!) {
                        hashMap["cast_enabled"] = "true"
                    } else {
                        hashMap["cast_enabled"] = "false"
                    }
                } else {
                    hashMap["cast_enabled"] = "false"
                }

                hashMap["age_rating"] = it.age_rating ?: ""
                hashMap["Content Pay Type"] = "" + it.content_Pay_Type
                hashMap["Critic_Rating"] = "" + it.critic_Rating
                hashMap["keywords"] = "" + it.keywords
                hashMap["Episode Number"] = "" + it.episodeNumber

                hashMap["ptype"] = "" + it.ptype
                hashMap["pid"] = "" + vvv
                hashMap["pname"] = "" + track.data?.head?.headData?.title
                hashMap["Release_Date"] = "" + DateUtils2.convertDate(
                    "yyyy/MM/dd HH:mm:ss",
                    "dd/MM/yyyy",
                    it.release_Date
                )

                // When the activity's current track is the event's content, its season and episode
                // are used; otherwise the event's own, replacing the Episode Number set earlier.
                if (BaseActivity.Companion.currentTrack != null && BaseActivity.Companion.currentTrack?.data != null && it.contentID.equals(
                        BaseActivity.Companion.currentTrack?.data?.id
                    )
                ) {
                    hashMap["Season Number"] =
                        "" + BaseActivity.Companion.currentTrack?.data?.season
                    hashMap["Episode Number"] =
                        "" + BaseActivity.Companion.currentTrack?.data?.episode
                } else {
                    hashMap["Season Number"] = "" + it.season_Number
                    hashMap["Episode Number"] = "" + it.episodeNumber
                }

                hashMap["Subtitle Language Selected"] =
                    "" + it.subtitleLanguageSelected
                hashMap["Subtitle_Enable"] = "" + it.subtitleEnable
                hashMap["User_Rating"] = "" + it.userRating
                hashMap["Video_Quality"] = "" + it.videoQuality
                hashMap["screen_name"] = "MusicVideo Player"

                // carplay is "false" on the "Android" platform and "true" on any other.
                if (AdUnitProvider.platform.equals("Android", true))
                    hashMap["carplay"] = "false"
                else hashMap["carplay"] = "true"
                // A premium user is reported with the default plan label, anyone else as "free".
                if (CommonUtils.isPremiumUser) {
                    hashMap["streamed_by_paid_user"] = "yes"
                    hashMap["subscription_plan_type"] =
                        CommonUtils.getDefaultLabel()
                } else {
                    hashMap["streamed_by_paid_user"] = "no"
                    hashMap["subscription_plan_type"] = "free"
                }

                CommonUtils.logDebugMessage("TAG", "callStreamEventAnalytics hashMap:$hashMap")
                // Only an event with a song name is sent; the progress keys are removed first, so
                // the start event carries no duration or completion.
                if (hashMap.containsKey("Song Name") && !TextUtils.isEmpty(hashMap.get("Song Name"))) {
                    hashMap.remove("duration")
                    hashMap.remove("duration_bg")
                    hashMap.remove("duration_fg")
                    hashMap.remove("Percentage Completion")

                    // The event manager is created on first use
                    if (EventManager.instance == null) {
                        EventManager.instance = EventManager()
                    }
                    (EventManager.instance as EventManager).sendEvent(
                        StreamStartEvent(
                            hashMap
                        )
                    )
                }
            }
        } catch (e: Exception) {
        }
    }
    var prevPos = 0
    var forwardPos = 0
    var durationPos: Long = 0


    /**
     * Saves the picked quality as the playback setting when ConnectionUtil's check passes, else
     * shows a negative toast; either way it logs and reports the choice, remembers it, caps the
     * player's video bitrate and closes the sheet.
     */
    override fun onVideoQualitySelected(videoQuality: VideoQuality) {


        //saveSetting
        if (ConnectionUtil(requireContext()).d()) {

            try {

                // The body has the shape {"type":"VIDEOPLAYBACK_SETTING","preference":[{autoPlay,
                // streaming_quality, video_language_preference,
                // video_language_preference_title}]}.
                val mainJson = JSONObject()
                val arraySettings = JSONArray()
                val settings = JSONObject()

                settings.put("autoPlay", SharedPrefHelper.getInstance().getAutoPlay())
                settings.put("streaming_quality", videoQuality.title)
                settings.put(
                    "video_language_preference",
                    SharedPrefHelper.getInstance().getVideoLanguagePreference()
                )
                settings.put(
                    "video_language_preference_title",
                    SharedPrefHelper.getInstance().getVideoLanguagePreferenceTitle()
                )
                arraySettings.put(settings)
                mainJson.put("type", "VIDEOPLAYBACK_SETTING")
                mainJson.put("preference", arraySettings)

                // A JSON error here is printed and shown in a snackbar on the full-screen layout.
                ViewModelProvider(this).get(LiveDataFactory::class.java).postSetting(requireContext(),mainJson.toString(),"VIDEOPLAYBACK_SETTING")

            } catch (e: Exception) {
                e.printStackTrace()
                SnackbarHelper.showSnackbar(requireContext(),   requireView().findViewById<RelativeLayout>(R.id.mainFullScreeen),false,requireContext().getString(R.string.discover_str_2))
            }

        } else {

            val messageModel = MessageModel(
                requireContext().getString(R.string.toast_message_5),
                requireContext().getString(R.string.toast_message_5),
                MessageType.NEGATIVE,
                true
            )
            CommonUtils.showMessageToast(requireContext(), messageModel, "VideoPlayBackSetting", "saveSetting")

        }

        // The quality is matched by its title before the change is logged.
        val qualityByName = Quality.getQualityByName(videoQuality.title.toString())
        CommonUtils.logDebugMessage(
            "TAG",
            "onVideoResolutionClick:" + qualityByName
        )
        CommonUtils.logQualityChange(
            QualityAction.VIDEO_PLAYBACK_STREAM_QUALITY,
            qualityByName.id,
            qualityByName.qualityName
        )
        val eventProp: HashMap<String, String> =
            HashMap()

        // The event reports the bandwidth, the current item's type without special characters, and
        // "Full Player".
        eventProp["stream_quality_selected"] = "" + videoQuality.bandwidth
        eventProp["content_type_streaming"] =
            SnackbarHelper.removeSpecialCharactersUsingRegex(""+playableList.get(playableItemPosition).data?.head?.headData?.type)
        eventProp["player_type"] = "Full Player"
        CommonUtils.logDebugMessage("TAG", "videoplayerforward$eventProp")

        EventManager.getInstance()
            .sendEvent(VideoPlayerVideoQualitySelectedEvent(eventProp))

        SharedPrefHelper.getInstance().putString(videoQuality.title,"LAST_VIDEO_QUALITY")

        // A fresh ParametersBuilder replaces every earlier parameter, so only the maximum video
        // bitrate is constrained; e.g. a bitrate of "1500000" excludes tracks above 1.5 Mbit/s.
        trackSelector = exoPlayer?.trackSelector as DefaultTrackSelector?

        var trackSelectionParameters = DefaultTrackSelector.ParametersBuilder()
            .setMaxVideoBitrate(videoQuality.bitrate!!.toInt())
            .build()
        trackSelector?.parameters = trackSelectionParameters


        // The sheet is dismissed whether or not the setting was saved.
        qualitySheet?.dismiss()
    }



    /**
     * Loads another video in this page; a null or empty id does nothing.
     */
    fun loadVideo(contentId: String?) {
        if (!TextUtils.isEmpty(contentId)) {

            // Must come first: startPlayerService only starts while exoPlayer is null, and
            // releasePlayer nulls it.
            releasePlayer()

            // contentId is replaced before the load, which reads it for the fetch and the download
            // lookups.
            this.contentId = contentId!!
            // The detail loads before the activity's content list is opened with an empty list.
            loadVideoDetail()

            (requireActivity() as MainActivity).openContentList(
                ArrayList(emptyList()), this, true
            )
        }
    }

    /**
     * Codes 0, 1, 2 and 4 use white glyph drawables, 3 a pause drawable; any other code leaves the
     * icon unchanged.
     */
    fun setDownloadIcon(downloadIcon: ImageView, status: Int) {
        // Each download status code has its own icon; 3 shows the pause icon
        when (status) {
            0 -> {
                downloadIcon.setImageDrawable(
                    CommonUtils.createGradientHolder(
                        requireContext(),
                        R.string.icon_download,
                        R.color.colorWhite
                    )
                )
            }

            1 -> {
                downloadIcon.setImageDrawable(
                    CommonUtils.createGradientHolder(
                        requireContext(),
                        R.string.icon_download_queue,
                        R.color.colorWhite
                    )
                )
            }

            2 -> {
                downloadIcon.setImageDrawable(
                    CommonUtils.createGradientHolder(
                        requireContext(),
                        R.string.icon_downloading,
                        R.color.colorWhite
                    )
                )
            }

            4 -> {
                downloadIcon.setImageDrawable(
                    CommonUtils.createGradientHolder(
                        requireContext(),
                        R.string.icon_downloaded2,
                        R.color.colorWhite
                    )
                )
            }

            3 -> {
                downloadIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_pause_round))
            }
        }
    }

    /**
     * The seek buttons are shown only in full screen.
     */
    fun setSeekButtonsVisible(isVisible: Boolean) {
        if (isVisible) {
            ViewUtils.show(requireView().findViewById<ImageView>(R.id.img_bwd_musicVideo))
            ViewUtils.show(requireView().findViewById<ImageView>(R.id.img_fwd))
        } else {
            ViewUtils.hide(requireView().findViewById<ImageView>(R.id.img_bwd_musicVideo))
            ViewUtils.hide(requireView().findViewById<ImageView>(R.id.img_fwd))
        }

    }


    /**
     * Play and pause share one gated toggle, share shows the share link and allows PiP, watchlist
     * toggles the video's state, and the remaining buttons are matched by view.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btn_pause -> {
                // A user who is not premium cannot toggle while the body row at currentIndex has
                // rights that include SVOD; here currentIndex indexes the body rows, and an index
                // outside them lets the tap through.
                if (!CommonUtils.isPremiumUser()) {
                    val rowSize = currentPlaylist?.data?.body?.rows!!.size
                    if (rowSize > currentIndex && currentIndex >= 0) {
                        val t = currentPlaylist?.data?.body?.rows?.get(currentIndex)?.data?.misc?.movierights
                        if (t != null) {
                            if (t.contains(PlanNames.SVOD.name)) {
                                return
                            }
                        }
                    }
                }
                togglePlayback()
            }

            R.id.btn_play -> {
                if (!CommonUtils.isPremiumUser()) {
                    val rowSize = currentPlaylist?.data?.body?.rows!!.size
                    if (rowSize > currentIndex && currentIndex >= 0) {
                        val t = currentPlaylist?.data?.body?.rows?.get(currentIndex)?.data?.misc?.movierights
                        if (t != null) {
                            if (t.contains(PlanNames.SVOD.name)) {
                                return
                            }
                        }
                    }
                }
                togglePlayback()
            }

            // The branch value is the id of a fresh lookup, compared with the clicked view's id.
            requireView().findViewById<LinearLayoutCompat>(R.id.rlShare).id -> {
                // Sharing sets isPipEnabled, so a later event 110 may enter PiP until onResume
                // clears the flag.
                isPipEnabled = true
                SnackbarHelper.showSnackbar(
                    requireActivity(),
                    getString(R.string.music_player_str_18) + " " + currentPlaylist?.data?.head?.data?.misc?.share
                )
            }

            // Nothing happens without a loaded playlist.
            requireView().findViewById<LinearLayoutCompat>(R.id.llWatchlist).id -> {
                val musicVideoDetails = currentPlaylist
                if (musicVideoDetails != null) {
                    CommonUtils.logDebugMessage(
                        "MusicVideoDetailFragment",
                        "setAddOrRemoveFavourite-isShowNoInternetPopUp-" + showNoInternetPopUp.toString()
                    )
                    // The connection check gets showNoInternetPopUp; when it fails only a negative
                    // toast is shown.
                    if (ConnectionUtil(context).checkConnection(showNoInternetPopUp)) {
                        // The state is flipped before the post, so the icon, toast and event
                        // follow the new state without waiting for the answer.
                        isFavourite = !isFavourite
                        val jsonObject = JSONObject()
                        // Body: contentId, typeId, action (the new state) and module 2.
                        jsonObject.put("contentId", musicVideoDetails.data?.head?.data?.id!!)
                        jsonObject.put("typeId", musicVideoDetails.data?.head?.data?.type!!)
                        jsonObject.put("action", isFavourite)
                        jsonObject.put("module", 2)

                        // contentViewModel only gates the static post; a video-playlist page never
                        // sets it, so there nothing is posted unless an earlier load set it.
                        if (contentViewModel != null) {
                            LiveDataFactory.postFavourite(
                                requireContext(),
                                jsonObject.toString()
                            )
                        }
                        setFollowingStatus()
                        // Added: a neutral toast and an added-to-watchlist event; removed: a
                        // removed-from-watchlist event with no toast.
                        if (isFavourite) {
                            CommonUtils.showMessageToast(
                                requireContext(), MessageModel(
                                    getString(R.string.toast_str_29),
                                    messageType = MessageType.NEUTRAL,
                                    isDisplayForLongTime = true
                                ),
                                "MusicVideoDetailsFragment",
                                "setAddOrRemoveFavourite"
                            )
                            val hashMap = HashMap<String, String>()

                            // Content ID loses its "playlist-" prefix.
                            hashMap["Content ID"] =
                                currentPlaylist?.data?.head?.data?.id!!.replace("playlist-", "")
                            hashMap["Content Name"] = currentPlaylist?.data?.head?.data?.title!!
                            hashMap["Content Type"] =
                                SnackbarHelper.formatValue(currentPlaylist?.data?.head?.data?.type!!.toString())
                            currentPlaylist?.data?.head?.data?.misc?.genre?.let {
                                if (it.isNotEmpty()) {
                                    n_2.s(
                                        it,
                                        it,
                                        hashMap,
                                        "Genre"
                                    )
                                }
                            }
                            hashMap["Episode Number"] =
                                ""
                            musicVideoDetails?.data?.head?.data?.misc?.lang?.let {
                                if (it.isNotEmpty()) {
                                    n_2.s(
                                        it,
                                        it,
                                        hashMap,
                                        "Language"
                                    )
                                }
                            }

                            hashMap["Season Number"] =
                                ""
                            hashMap["Year of release"] =
                                DateUtils2.formatDate(
                                    "yyyy/MM/dd HH:mm:ss",
                                    "yyyy",
                                    currentPlaylist?.data?.head?.data?.releasedate
                                ).toString()

                            // The stored event model of the id supplies Source and Source Name
                            // when it has a bucket name.
                            val event: EventModel =
                                IxtaniaMusicApp.instance!!.findEvent(musicVideoDetails?.data?.head?.data?.id!!)
                            if (!TextUtils.isEmpty(event.bucketName)) {
                                hashMap["Source"] =
                                    "" + event.bucketName
                                hashMap["Source Name"] = "" +
                                        event.bucketName
                            }
                            // The event manager is created when none exists yet.
                            if (EventManager.getInstance() == null) {
                                EventManager.setInstance(
                                    EventManager()
                                )
                            }
                            EventManager.getInstance().sendEvent(
                                AddedToWatchListEvent(
                                    hashMap
                                )
                            )
                        } else {
                            // The removal event has the same keys as the added one, apart from the
                            // Source keys.
                            val hashMap = HashMap<String, String>()
                            hashMap["Content ID"] =
                                currentPlaylist?.data?.head?.data?.id!!.replace("playlist-", "")
                            hashMap["Content Name"] = currentPlaylist?.data?.head?.data?.title!!
                            hashMap["Content Type"] =
                                SnackbarHelper.formatValue(currentPlaylist?.data?.head?.data?.type!!.toString())


                            musicVideoDetails?.data?.head?.data?.misc?.genre?.let {
                                if (it.isNotEmpty()) {
                                    n_2.s(
                                        it,
                                        it,
                                        hashMap,
                                        "Genre"
                                    )
                                }
                            }
                            hashMap["Episode Number"] =
                                ""
                            musicVideoDetails?.data?.head?.data?.misc?.lang?.let {
                                if (it.isNotEmpty()) {
                                    n_2.s(
                                        it,
                                        it,
                                        hashMap,
                                        "Language"
                                    )
                                }
                            }

                            hashMap["Season Number"] =
                                ""
                            hashMap["Year of release"] =
                                DateUtils2.formatDate(
                                    "yyyy/MM/dd HH:mm:ss",
                                    "yyyy",
                                    currentPlaylist?.data?.head?.data?.releasedate
                                ).toString()

                            if (EventManager.getInstance() == null) {
                                EventManager.setInstance(
                                    EventManager()
                                )
                            }
                            EventManager.getInstance().sendEvent(
                                RemovedFromWatchListEvent(
                                    hashMap
                                )
                            )
                        }


                    } else {
                        CommonUtils.showMessageToast(
                            requireContext(), MessageModel(
                                getString(R.string.toast_str_35),
                                getString(R.string.toast_message_5),
                                messageType = MessageType.NEGATIVE,
                                isDisplayForLongTime = true
                            ),
                            "MusicVideoDetailsFragment",
                            "setAddOrRemoveFavourite"
                        )
                    }
                }
            }

            else -> when (v) {
                // The remaining buttons are matched by the view itself; the cast dots click the
                // shared media route button.
                requireView().findViewById<AppCompatImageView>(R.id.img_cast_menu_dots) -> {
                    BaseFragment.mMediaRouteButton?.performClick()
                }

                // Previous: a video playlist steps back through its head items, any other page
                // steps back through playableList, and at position 0 nothing loads.
                requireView().findViewById<ImageView>(R.id.exo_previous_btn) -> {

                    when {
                        currentPlaylist?.data?.head?.data?.type == "88888" -> {
                            CommonUtils.logDebugMessage(
                                TAG,
                                "onClick: before exo_previous_btn:$currentIndex "
                            )
                            // Example: items [A, preview, B] with currentIndex 2 give index 1, a
                            // preview, so index 0 and A loads with currentIndex 0.
                            var previousItemIndex = currentIndex - 1
                            // Only one preview item in a row is skipped.
                            if (previousItemIndex >= 0) {
                                // Preview chunk items (itype 1012) are skipped
                                if (currentPlaylist?.data?.head?.data?.items?.get(previousItemIndex)?.itype == 1012) {
                                    previousItemIndex -= 1
                                }
                            }
                            if (previousItemIndex >= 0) {
                                loadVideo(
                                    currentPlaylist?.data?.head?.data?.items?.get(previousItemIndex)?.data?.id.toString()
                                )
                                currentIndex = previousItemIndex
                            } else {
                                // Stepping before the first item loads playingId and resets
                                // currentIndex to -1.
                                loadVideo(playingId)
                                currentIndex = -1
                            }
                        }

                        // The position is stepped back before the id at the new position is
                        // loaded.
                        playableItemPosition > 0 -> {
                            playableItemPosition--
                            if (playableList.isNotEmpty() && playableList.size > playableItemPosition) {
                                playableList.get(playableItemPosition).data?.head?.headData?.id?.let {
                                    if (it.isNotEmpty()) loadVideo(it)
                                }
                            }
                        }

                        else -> {
                            // Already at 0: the position stays 0 and nothing loads.
                            playableItemPosition = 0
                        }
                    }

                    CommonUtils.logDebugMessage(
                        TAG,
                        "onClick: after exo_previous_btn:$currentIndex musicvideoList:" + downloadedAudios?.size + " childPosition:$childPosition"
                    )
                }

                requireView().findViewById<ImageView>(R.id.exo_next_btn) -> {

                    // The progress post on handler is removed before the load.
                    handler?.removeCallbacks(progressRunnable)

                    when {
                        currentPlaylist?.data?.head?.data?.type == "88888" -> {
                            CommonUtils.logDebugMessage(
                                TAG,
                                "onClick: before exo_next_btn:$currentIndex "
                            )
                            // Example: three items with currentIndex 0 give index 1, a preview, so
                            // index 2 loads; from index 2 the index 3 is out of range, so
                            // playingId loads and currentIndex becomes -1.
                            var nextItemIndex = currentIndex + 1
                            if (nextItemIndex < currentPlaylist?.data?.head?.data?.items?.size!!) {
                                // Preview chunk items (itype 1012) are skipped
                                if (currentPlaylist?.data?.head?.data?.items?.get(nextItemIndex)?.itype == 1012) {
                                    nextItemIndex += 1
                                }
                            }
                            if (nextItemIndex < currentPlaylist?.data?.head?.data?.items?.size!!) {
                                loadVideo(
                                    currentPlaylist?.data?.head?.data?.items?.get(nextItemIndex)?.data?.id.toString()
                                )
                                currentIndex = nextItemIndex
                            } else {
                                loadVideo(playingId)
                                currentIndex = -1
                            }
                        }

                        else -> {
                            // Any other page plays body row 0 next, when it has an id;
                            // playNextVideo also advances playableItemPosition.
                            if (currentPlaylist?.data?.body?.rows != null && currentPlaylist?.data?.body?.rows!!.isNotEmpty()
                                && !TextUtils.isEmpty(currentPlaylist?.data?.body?.rows!![0].data?.id)
                            ) {
                                CommonUtils.logDebugMessage(
                                    TAG,
                                    "onClick: exo_next_btn:" + currentPlaylist?.data?.body?.rows!![0].data?.id + " "
                                )
                                currentPlaylist?.data?.body?.rows!![0].data?.id?.let {
                                    playNextVideo(it)
                                }
                            }


                        }
                    }

                }
            }

        }
    }

    /**
     * Changes the activity layout only while the fragment is STARTED: the PiP layout in PiP,
     * otherwise the orientation layout with isCastActive set.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (lifecycle.currentState == Lifecycle.State.STARTED) {
            if (isInPipMode) {
                (activity as MainActivity).adjustLayoutForPip()
            } else {
                isCastActive = true
                (activity as MainActivity).adjustLayoutForOrientation()
            }
        }
        super.onConfigurationChanged(newConfig)
    }


    /**
     * FLAG_SECURE is set on the activity's window before super, which keeps that window out of
     * screenshots and non-secure displays.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        );
        CommonUtils.logDebugMessage("BaseActivityLifecycleMethods","onCreate")
        super.onCreate(savedInstanceState)
        // The fragment takes part in the options menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        minflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, minflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_video_details, container, false)
    }



    /**
     * Tells listeners playback stopped, releases and unbinds the service, returns to portrait if
     * rotated, then resets the shared position, clears the tracks and tells the activity the page
     * closed.
     */
    override fun onDestroy() {
        try {
            isCastActive = false
            // The broadcast goes out with "stop_play" through LocalBroadcastManager on the
            // application context.
            val localIntent = Intent(WUdTibhAHwKtj.liBNQtUEvmH)
            localIntent.putExtra("music_video_status", "stop_play")
            IxtaniaMusicApp.appContext?.applicationContext?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(localIntent) }

            CommonUtils.logDebugMessage("pipMode","MusicVideoDetailsFragment-onDestroy-isInPipMode-"+isInPipMode+"-playerPosition-"+playerPosition)
            // Released while the service is still marked bound, as unbindPlayerService clears
            // that flag and releasePlayer then does nothing.
            releasePlayer()
            unbindPlayerService()
            // The service's listener and the shared view are dropped, so the service does not call
            // back into this page.
            playerService?.serviceListener = null
            playerView = null
        }
        catch (ex:Exception){

        }
        // In a landscape rotation the activity returns to portrait and leaves full screen before
        // the page goes.
        val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rotation = windowManager.defaultDisplay.orientation
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // If in full-screen mode, remove the full-screen flags
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            val view = requireActivity().currentFocus
            view?.requestLayout()

            (activity as MainActivity).adjustLayoutForOrientation()
        }
        releasePlayer()

        // playableItemPosition is static, so it is reset for the next page instance.
        playableItemPosition = 0
        tracksViewModel.clearTracks()
        (requireActivity() as MainActivity).onVideoDetailsClosed()
        (requireActivity() as MainActivity).refreshPlayerViews()
        handler?.removeCallbacks(progressRunnable)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Unregistered on the activity it was registered on, and only once, since the field is
        // nulled.
        screenStateReceiver?.let { requireActivity().unregisterReceiver(it) }
        screenStateReceiver = null
        super.onDestroyView()
    }

    /**
     * Hidden: a playing video is handed to the mini player when the activity's screen is not
     * "Player", and the service is stopped in every case. Shown again: the mini player is hidden
     * and the ExoPlayer resumes.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        CommonUtils.logDebugMessage("MusicVideoDetailFragment", "onHiddenChanged-hidden-$hidden")
        if (hidden) {
            // Hand playback over to the mini player when the fragment is hidden
            if (exoPlayer?.isPlaying == true && MainActivity.currentScreen != "Player") {
                val intent = Intent("MusicvideoPlayerEvent")
                intent.putExtra("video_start_position", exoPlayer?.currentPosition)
                intent.putParcelableArrayListExtra("video_list_data", playableList)
                intent.putParcelableArrayListExtra("season", seasonList)
                intent.putExtra("selectedTrackPosition", playableItemPosition)
                showMiniVideoPlayer(intent)
            }
            // stopPlayerService unbinds first and clears the flag, so a later releasePlayer does
            // not run; the ExoPlayer is not released here.
            stopPlayerService()
        } else {
            // Resume video if needed when fragment is shown

            if (activity != null && activity is MainActivity) {
                val context = (activity as MainActivity?)!!
                context.updateMiniPlayerVisibility(false)
            }
            // Plays the ExoPlayer if it still exists; without one nothing starts.
            startPlayback()


        }
    }

    /**
     * The position is read before the mode flips, so onResume and initializePlayer can seek back
     * to it.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        CommonUtils.logDebugMessage("pipMode","MusicVideoDetailsFragment-onPictureInPictureModeChanged-1-isInPipMode-"+isInPipMode+"-playerPosition-"+playerPosition)
        // Check if exoPlayer is initialized and retrieve current playback position
        exoPlayer?.let { player ->
            playerPosition = player.currentPosition
        }
        CommonUtils.logDebugMessage("pipMode","MusicVideoDetailsFragment-onPictureInPictureModeChanged-2-isInPipMode-"+isInPipMode+"-playerPosition-"+playerPosition)
        if (isInPictureInPictureMode) {
            // Picture-in-Picture mode is active
            isInPipMode = true
            CommonUtils.logDebugMessage("pipOn","Yes")
            (activity as MainActivity).adjustLayoutForPip()
        } else {
            // Picture-in-Picture mode is not active
            CommonUtils.logDebugMessage("pipOn","Noo")
            isInPipMode = false
        }
        CommonUtils.logDebugMessage("pipMode","MusicVideoDetailsFragment-onPictureInPictureModeChanged-3-isInPipMode-"+isInPipMode+"-playerPosition-"+playerPosition)
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    /**
     * Child videos of types "22", "53" or "88888" (case ignored) load in this page; any other
     * item, an empty list or childPos outside the list goes to handleRowItemClick.
     */
    override fun onParentItemClick(parentItem: RowsItem, parentPos: Int, childPos: Int) {
        // Example: a row of 3 items with childPos 3 is out of range and goes to
        // handleRowItemClick.
        if(parentItem.items.isNullOrEmpty() || (parentItem.items?.size ?:0) <= childPos) {
            handleRowItemClick(parentItem,parentPos, childPos, "")
        }else{
            if (parentItem.items?.get(childPos)?.data?.type != null && (parentItem.items?.get(childPos)?.data?.type.equals("22", true)
                            || parentItem.items?.get(childPos)?.data?.type.equals("53", true)
                            || parentItem.items?.get(childPos)?.data?.type.equals("88888", true)
                        )) {
                loadVideo(parentItem.items?.get(childPos)?.data?.id.toString())
            }else{
                handleRowItemClick(parentItem,parentPos, childPos, "")
            }
        }
    }

    /**
     * Registers for the player broadcasts, rebinds a running service, seeks back to the saved
     * position, restores the layout and registers the queue listener.
     */
    override fun onResume() {
        isCastActive = true
        super.onResume()

        (requireActivity() as MainActivity).registerBroadcastListener(this, "MusicvideoPlayerEvent")
        (requireActivity() as MainActivity).registerBroadcastListener(this, "AudioPlayerEvent")
        // Rebinding only happens while the flag still says bound and a VideoPlayerService is
        // running.
        if (isServiceBound) {
            val manager =
                requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // The scan stops at the first running VideoPlayerService.
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (VideoPlayerService::class.java.name == service.service.className) {
                    CommonUtils.logDebugMessage("LifeCycle:--", "ReBind Service")
                    serviceIntent = Intent(requireContext(), VideoPlayerService::class.java)
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("ItemKey", playableList)
                    bundle.putString("videoAudioList", "video")
                    serviceIntent?.putExtra("BundleKey", bundle)

                    if (serviceIntent != null) {
                        requireContext().bindService(
                            serviceIntent!!,
                            serviceConnection,
                            Context.BIND_AUTO_CREATE
                        )
                    }
                    break
                }
            }
        }
        CommonUtils.logDebugMessage("pipMode","MusicVideoDetailsFragment-onResume-isInPipMode-"+isInPipMode+"-playerPosition-"+playerPosition+"-mPlayer!=null-"+(exoPlayer!=null))
        // Example: a saved 42000 ms with a player, outside PiP and without a share tap, seeks to
        // 42 s.
        if(exoPlayer != null && playerPosition > 0 && !isInPipMode && !isPipEnabled) {
            // Resume playback if both fragment is not hidden and app is not in PiP mode
            CommonUtils.logDebugMessage("LifeCycle:--", "Resume-playerPosition-$playerPosition")
            exoPlayer?.seekTo(playerPosition)
        }
        // Cleared on every resume, so a share tap allows PiP only until the next resume.
        isPipEnabled = false
        // PiP and portrait both restore the portrait controls; only a page in full screen
        // re-enters it.
        if (isInPipMode) {
            restoreFullScreenState()
        } else if (isFullScreen) {
            enterFullScreen()
        } else {
            restoreFullScreenState()
        }
        // The player view's controller is enabled on every resume.
        requireView().findViewById<PlayerView>(R.id.video_player_view).setUseController(true)

        CommonUtils.logDebugMessage("LifeCycle:--", "Resume")
        (requireActivity() as MainActivity).registerQueueListener(arrayListOf(),this,true)
    }



    /**
     * Saves the position and play state under "PLAYER_POSITION" and "PLAY_WHEN_READY" when an
     * ExoPlayer exists; without one only super runs.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        exoPlayer?.let {
            playerPosition = it.currentPosition
            outState.putLong("PLAYER_POSITION", playerPosition)
            if (playerPosition > 0) {
                playerPosition = playerPosition
                CommonUtils.logDebugMessage("LifeCycle:--","onSaveInstanceState-playerPosition-"+playerPosition)
                exoPlayer?.seekTo(playerPosition)
            }
            outState.putBoolean("PLAY_WHEN_READY", exoPlayer!!.playWhenReady)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        isCastActive = true
        super.onStart()
    }



    /**
     * Stops the service only where PiP is available and the page is in PiP; the progress post on
     * handler is removed in every case.
     */
    override fun onStop() {
        super.onStop()
        isCastActive = false
        CommonUtils.logDebugMessage("LifeCycle:--", "Stop")
        CommonUtils.logDebugMessage("pipMode","MusicVideoDetailsFragment-onStop-isInPipMode-"+isInPipMode+"-playerPosition-"+playerPosition)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                // PiP is unsupported.
            } else {
                CommonUtils.logDebugMessage("LifeCycle:--", "isInPipMode: $isInPipMode")
                if (isInPipMode) {
                    CommonUtils.logDebugMessage("LifeCycle:--", "Stop with stop service")
                    stopPlayerService()
                }
            }
        } else {
            // PiP is unsupported.
        }
        handler?.removeCallbacks(progressRunnable)
    }
    var currentTitle: String = ""
    /**
     * Replaced on each touch up and player setup, after its pending tasks are removed, so only the
     * latest delayed task runs.
     */
    private var controlsHandler: Handler = Handler()

    /**
     * Down picks the swipe side and start point, move changes brightness or volume in landscape,
     * and up restores the controls and sends the swipe's analytics; every touch is consumed.
     */
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rotation = windowManager.defaultDisplay.orientation
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                CommonUtils.log("ActionTouch", "ACTION_DOWN")
                // A touch exactly at the center changes neither flag, so the last side stays.
                if (event.x < screenWidth / 2) {
                    CommonUtils.log("ActionTouch", "ACTION_DOWN 10")
                    isBrightnessSwipe = true
                    isLandscape = false
                } else if (event.x > screenWidth / 2) {
                    CommonUtils.log("ActionTouch", "ACTION_DOWN 9")
                    isBrightnessSwipe = false
                    isLandscape = true
                }
                if (event.y < screenHeight / 4 + 100) {
                } else if (event.y > screenHeight / 2) {
                }
                // Each touch starts with no horizontal offset.
                horizontalOffset = 0

                val seconds = TimeUnit.MILLISECONDS.toSeconds(horizontalOffset) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(horizontalOffset)
                )

                val minutes = TimeUnit.MILLISECONDS.toMinutes(horizontalOffset) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(horizontalOffset)
                )

                String.format("%02d:%02d", minutes, seconds)
                // The start point is kept for the whole touch; moves are measured from it.
                touchStartX = event.x
                touchStartY = event.y
                true
            }

            MotionEvent.ACTION_MOVE -> {
                CommonUtils.log("ActionTouch", "ACTION_MOVE")
                // Gestures work only after initializePlayer set the mode to 2; otherwise moves are
                // consumed without effect.
                if (initialVolume == 2) {
                    CommonUtils.log("ActionTouch", "ACTION_MOVE 1")
                    // Both deltas are rounded up from the start point; currentVolume holds the
                    // vertical one in pixels.
                    horizontalOffset = ceil((event.x - touchStartX).toDouble()).toLong()
                    currentVolume = ceil((event.y - touchStartY).toDouble()).toInt()

                    val absScrollDirection: Int = abs(currentVolume)
                    // Any move hides the center, bottom and head controls until touch up.
                    requireView().findViewById<RelativeLayout>(R.id.rlCenterControll).visibility =
                        View.INVISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.rlBottomControll).visibility =
                        View.INVISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.head).visibility = View.INVISIBLE
                    // The vertical delta must be larger than the horizontal one for brightness or
                    // volume to change.
                    if (abs(currentVolume) > abs(horizontalOffset)) {

                        CommonUtils.log("ActionTouch", "ACTION_MOVE 2")

                        // Brightness and volume change only in a landscape rotation.
                        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                            if (isBrightnessSwipe) {
                                CommonUtils.log("ActionTouch", "ACTION_MOVE 4")
                                requireActivity().contentResolver
                                // The vertical delta scaled by 0.05 is subtracted, so an upward
                                // swipe raises it; the delta is from the touch start, so every
                                // move event subtracts again. Example: 150 with a delta of -400
                                // becomes 170.
                                startBrightness = (startBrightness - currentVolume * 0.05).toInt()
                                // Clamped to 1..250.
                                if (startBrightness > 250) {
                                    startBrightness = 250
                                } else if (startBrightness < 1)
                                    startBrightness = 1
                                // Percent of the 250 scale, rounded up: 170 gives 68.
                                val percentage = ceil(
                                    ((startBrightness / 250.0) * 100.0)
                                )
                                requireView().findViewById<LinearLayout>(R.id.brightness_slider_container).visibility =
                                    View.VISIBLE
                                requireView().findViewById<ProgressBar>(R.id.brightness_slider)
                                .setProgress(
                                    percentage.toInt()
                                )

                                // Below 30 shows minimum, between 30 and 80 medium, above 80
                                // maximum; exactly 30 or 80 keeps the last icon.
                                if (percentage < 30) {
                                    requireView().findViewById<ImageView>(R.id.brightnessIcon)
                                    .setImageResource(R.drawable.brightness_minimum)
                                    requireView().findViewById<ImageView>(R.id.brightness_image)
                                    .setImageResource(R.drawable.brightness_minimum)
                                    currentTrackIndex = 1
                                    currentTitle = "low"
                                } else if (percentage > 30 && percentage < 80) {
                                    requireView().findViewById<ImageView>(R.id.brightnessIcon)
                                    .setImageResource(R.drawable.brightness_medium)
                                    requireView().findViewById<ImageView>(R.id.brightness_image)
                                    .setImageResource(R.drawable.brightness_medium)
                                    currentTrackIndex = 1
                                    currentTitle = "high"
                                } else if (percentage > 80) {
                                    requireView().findViewById<ImageView>(R.id.brightnessIcon)
                                    .setImageResource(R.drawable.brightness_maximum)
                                    requireView().findViewById<ImageView>(R.id.brightness_image)
                                    .setImageResource(R.drawable.brightness_maximum)
                                    currentTrackIndex = 1
                                    currentTitle = "high"
                                }

                                // The center text shows the percentage with a leading space.
                                requireView().findViewById<TextView>(R.id.brigtness_perc_center_text)
                                .setText(" " + percentage.toInt())
                                val layoutParams =
                                    requireActivity().window.attributes
                                // Divided by 255, so the top of the scale, 250, gives a window
                                // brightness of about 0.98.
                                layoutParams.screenBrightness = startBrightness / 0xff.toFloat()
                                requireActivity().window.attributes = layoutParams
                            } else if (isLandscape) {
                                // The current stream volume is read again on every move, while the
                                // delta is still measured from the touch start.
                                maxVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)!!
                                val maxVolume1 =
                                    audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)!!
                                // 70% of the display height covers the whole range. Example: max
                                // 15 on a 2000 px display gives 1400 px; a delta of -280 gives -3.
                                val multiply: Int = (maxVolume1 / (displayHeight * 0.7) * currentVolume).toInt()
                                // The change is subtracted, so an upward swipe raises the volume:
                                // 7 - (-3) = 10.
                                var finalOutput = maxVolume - multiply
                                // Clamped to 0..max volume.
                                if (finalOutput <= maxVolume1) {
                                    if (finalOutput < 1) {
                                        finalOutput = 0
                                    }
                                } else {
                                    finalOutput = maxVolume1
                                }
                                // Set on the music stream without sound or vibration.
                                audioManager?.setStreamVolume(
                                    AudioManager.STREAM_MUSIC,
                                    finalOutput,
                                    AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
                                )
                                // selectedIndex keeps the new volume step.
                                selectedIndex = finalOutput
                                // Percent of the maximum, rounded up: 10 of 15 gives 67.
                                val percentage = ceil(finalOutput / maxVolume1.toDouble() * 100.0)
                                requireView().findViewById<TextView>(R.id.vol_perc_center_text)
                                .setText(" " + percentage.toInt())

                                // Volume 0 shows the mute icon, hides the percentage and sets
                                // isDragging.
                                if (percentage < 1) {
                                    requireView().findViewById<ImageView>(R.id.volIcon)
                                    .setImageResource(R.drawable.volume_mute)
                                    requireView().findViewById<ImageView>(R.id.vol_image)
                                    .setImageResource(R.drawable.volume_mute)
                                    requireView().findViewById<TextView>(R.id.vol_perc_center_text)
                                    .setVisibility(View.GONE)
                                    isDragging = true
                                    currentTrackIndex = 2
                                    currentTitle = "Up"
                                } else if (percentage >= 1) {
                                    requireView().findViewById<ImageView>(R.id.volIcon)
                                    .setImageResource(R.drawable.volume)
                                    requireView().findViewById<ImageView>(R.id.vol_image)
                                    .setImageResource(R.drawable.volume)
                                    requireView().findViewById<TextView>(R.id.vol_perc_center_text)
                                    .setVisibility(View.VISIBLE)
                                    isDragging = false
                                    currentTrackIndex = 2
                                    currentTitle = JJfY.qKMFHEGAJnqrv
                                }

                                requireView().findViewById<LinearLayout>(R.id.volume_slider_container)
                                .setVisibility(View.VISIBLE)
                                requireView().findViewById<ProgressBar>(R.id.volume_slider)
                                .setProgress(percentage.toInt())
                                // brightnessLevel is given the volume percentage.
                                brightnessLevel = percentage.toInt()
                            }
                        }
                    } else if (abs(horizontalOffset) > abs(currentVolume)) {
                        // A mostly horizontal move clears the swipe kind, so touch up sends no
                        // swipe event unless a later move sets it again.
                        CommonUtils.log("ActionTouch", "ACTION_MOVE 3")
                        currentTrackIndex = 0
                        currentTitle = ""
                    }
                }
                true
            }

            // Touch up or cancel hides the center readouts, restores the controls, schedules the
            // delayed task and sends the swipe event.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                CommonUtils.log("ActionTouch", "ACTION_UP 111")
                requireView().findViewById<LinearLayout>(R.id.brightness_center_text).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.vol_center_text).visibility = View.GONE
                // Mode 2 restores the hidden controls; mode 1 shows the unlock button when it is
                // gone.
                if (initialVolume == 2) {
                    requireView().findViewById<AppCompatImageView>(R.id.bottomGradient)?.visible()
                    requireView().findViewById<RelativeLayout>(R.id.rlCenterControll)?.visibility =
                        View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.rlBottomControll)?.visibility =
                        View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.head)?.visibility =
                        View.VISIBLE
                } else if (initialVolume == 1) {
                    if (requireView().findViewById<RelativeLayout>(R.id.rlUnLock)?.visibility == View.GONE) {
                        requireView().findViewById<RelativeLayout>(R.id.rlUnLock)?.visibility =
                            View.VISIBLE
                    }
                }
                // Pending tasks are dropped and a new handler takes the task.
                controlsHandler.removeCallbacksAndMessages(null)
                controlsHandler = Handler()
                // After the delay, and only while still attached with a view, the page becomes
                // BaseActivity's control listener and the content layout gets a click listener
                // that only logs.
                controlsHandler.postDelayed({
                    if (!isAdded || view == null) return@postDelayed
                    requireActivity()
                    BaseActivity.controlListener = this
                    requireView().findViewById<LinearLayout>(R.id.videoPlayerContent)?.setOnClickListener {
                        CommonUtils.log("devLog", "content")
                    }

                }, controlsHideDelay)

                // The kind set by the last move picks the event; the title is copied before the
                // coroutine starts, because both fields are reset below.
                if (currentTrackIndex == 1)    // Swipe for Brightness
                {
                    val title = currentTitle
                    scope.launch {
                        sendBrightnessSwipeEvent(title)
                    }
                } else if (currentTrackIndex == 2)   // Swipe for Volume
                {
                    val title = currentTitle
                    // The volume event is only sent while playableList has an item.
                    if (playableList.size > 0) {
                        scope.launch {
                            VolumeEventCoroutine(title, this@MusicVideoDetailsFragment)()
                        }
                    }
                }
                // Reset, so the next touch starts without a swipe kind.
                currentTrackIndex = 0
                currentTitle = ""
                true
            }

            else -> true
        }

    }
    /**
     * Codes 6 and 7 run checkSubscription; any other code toggles playback.
     */
    override fun onUserSubscriptionUpdateCall(isSubscribed: Int, contentId: String) {
        if (isSubscribed != 6 && isSubscribed != 7) {
            togglePlayback()
        } else {
            checkSubscription()
        }
    }
    /**
     * Previous and next are shown in portrait and hidden in full screen.
     */
    fun setPrevNextVisibility(visible: Boolean) {
        if (visible) {
            requireView().findViewById<ImageView>(R.id.exo_previous_btn).visible()
            requireView().findViewById<ImageView>(R.id.exo_next_btn).visible()
        } else{
            requireView().findViewById<ImageView>(R.id.exo_previous_btn).gone()
            requireView().findViewById<ImageView>(R.id.exo_next_btn).gone()
        }
    }

    /**
     * Inserts native-ad rows (itype 1012) into the list in place and returns the same list; a null
     * or empty list, no network or ads switched off return it unchanged.
     */
    fun insertNativeAds(recommendationList: ArrayList<PlaylistModel.Data.Body.Row>?): ArrayList<PlaylistModel.Data.Body.Row>? {
        if (!recommendationList.isNullOrEmpty() && CommonUtils.isNetworkAvailable()) {
            val mMaxAd = CommonUtils.getAppConfig().videoPlayerPortraitNativeAd.displayAd
            if (mMaxAd) {
                // Rows before the first ad; after it, mFrequency becomes the repeat frequency. A
                // value of 0 makes the modulo below throw once counter passes 0.
                var mFrequency: Int = CommonUtils.getAppConfig().videoPlayerPortraitNativeAd.firstAdPositionAfterRows
                val mAdFrequency: Int = CommonUtils.getAppConfig().videoPlayerPortraitNativeAd.repeatFrequencyAfterRows
                var flagFistAdAdd = true
                // Ad unit ids are handed out in order and wrap around.
                val mAdUnitIdArray=
                    arrayListOf("/000000000/NATIVE_AD_UNIT_1",
                        "/000000000/NATIVE_AD_UNIT_2",
                        "/000000000/NATIVE_AD_UNIT_3",
                        "/000000000/NATIVE_AD_UNIT_4",
                        "/000000000/NATIVE_AD_UNIT_5")
                val mAdUnitIdArraySize = mAdUnitIdArray.size
                var sequentialAdId = 0
                // iterator.add inserts before the next row, so an ad lands after the rows counted
                // so far.
                val iterator = recommendationList.listIterator()
                var counter = 0
                while (iterator.hasNext()) {
                    // Example: first 3 and repeat 4 with 12 rows put ads after rows 3, 7 and 11;
                    // no ad follows the last row, as the check runs only before another row.
                    if (counter > 0 && counter % mFrequency == 0) {
                        // After the first ad the counter restarts from 0 and the repeat frequency
                        // applies.
                        if(flagFistAdAdd){
                            flagFistAdAdd = false
                            counter = 0
                            mFrequency = mAdFrequency
                        }

                        val adItem = PlaylistModel.Data.Body.Row()
                        adItem.itype = 1012
                        // Example with 5 ids: ads 1 to 5 use ids 0 to 4, the sixth uses id 0 and
                        // sets the next to 1.
                        if (mAdUnitIdArraySize > sequentialAdId) {
                            adItem.adUnitId = mAdUnitIdArray[sequentialAdId]
                            sequentialAdId += 1
                        } else {
                            sequentialAdId = 1
                            adItem.adUnitId = mAdUnitIdArray[0]
                        }
                        iterator.add(adItem)
                    }
                    val model = iterator.next()
                    counter++
                }
            }
        }
        return recommendationList
    }

    /**
     * In portrait it switches to sensor landscape, full-screen flags and a full-size player;
     * otherwise it returns to portrait, the portrait height and the portrait controls.
     */
    fun handleFullScreenEnterExit() {
        val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rotation = windowManager.defaultDisplay.orientation

        val displaymetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displaymetrics)
        CommonUtils.log(
            "pipMode",
            "MusicVideoDetailsFragment-handleFullScreenEnterExit-isInPipMode-$isInPipMode-playerPosition-${playerPosition}-video_player_view!=null-${
                requireView().findViewById<PlayerView>(
                    R.id.video_player_view
                ) != null
            }-screenHeightInPotratitMode-$portraitHeight-orientation-$rotation"
        )
        // Rotation 0 or 180 counts as portrait.
        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            requireView().findViewById<AppCompatImageView>(R.id.centerGradient).visibility = View.INVISIBLE
            requireView().findViewById<LinearLayoutCompat>(R.id.llBottomView).visibility = View.GONE
            // Sensor landscape lets both landscape rotations be used.
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            var rootView = requireActivity().currentFocus
            rootView?.requestLayout()
            // The player view must exist here.
            val player: ViewGroup.LayoutParams =
                requireView().findViewById<PlayerView>(R.id.video_player_view)!!.layoutParams

            player.width = ViewGroup.LayoutParams.MATCH_PARENT
            player.height = ViewGroup.LayoutParams.MATCH_PARENT
            requireView().findViewById<PlayerView>(R.id.video_player_view).requestLayout()
            isFullScreen = true
            enterFullScreen()
        } else {

            requireView().findViewById<AppCompatImageView>(R.id.centerGradient).visibility = View.VISIBLE
            requireView().findViewById<LinearLayoutCompat>(R.id.llBottomView).visibility = View.VISIBLE
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            val screenHeightInPotratitMode = portraitHeight
            val player: ViewGroup.LayoutParams =
                requireView().findViewById<PlayerView>(R.id.video_player_view)!!.layoutParams
            player.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The portrait height computed in onViewCreated.
            player.height =  screenHeightInPotratitMode
            requireView().findViewById<PlayerView>(R.id.video_player_view).requestLayout()
            isFullScreen = false
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            var rootView = requireActivity().currentFocus
            rootView?.requestLayout()
            restoreFullScreenState()
        }
    }

    var isLocked = 0
    var playTime: Long = 0

    /**
     * Hides previous/next, shows the seek buttons, heading and extra features, swaps the icon and
     * asks the activity for the full-screen orientation and status bar; any exception, such as an
     * activity of another type, is swallowed.
     */
    fun enterFullScreen() {
        try {
            setPrevNextVisibility(false)
            setSeekButtonsVisible(true)
            requireView().findViewById<TextView>(R.id.tvHeading).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rlExtraFeature).visibility = View.VISIBLE
            val drawableFull = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_minimize_video
            )
            requireView().findViewById<ImageView>(R.id.full_screen_enter_exit).setImageDrawable(drawableFull)
            (activity as MainActivity).setOrientationDynamic()
            (activity as MainActivity).showStatusBar()
        } catch (ex: Exception) {
        }
    }

    /**
     * Starts AudioPlayerService with "PLAY" and the queue position, start position and queue
     * context; nothing starts once detached, and a failure is only logged.
     */
    override fun startTrackPlayback(
        selectedTrackPosition: Int,
        tracksList: ArrayList<Any>,
        selectedTrackPlayStartPosition: Long
    ) {
        try {
            if (isAdded && context!=null) {
                CommonUtils.logDebugMessage("startTrackPlayback","musicVideo-startTrackPlayback-if")
                ContextCompat.startForegroundService(
                    requireContext(),
                    Intent(requireContext(), AudioPlayerService::class.java).apply {
                        action = "PLAY"
                        putExtra(
                            "selectedTrackPosition",
                            selectedTrackPosition
                        )
                        putExtra(
                            "selectedTrackPlayStartPosition",
                            selectedTrackPlayStartPosition
                        )
                        putExtra(
                            "playContextType",
                            AdUnitProvider.PlayContextType.QUEUE_TRACKS
                        )
                        // The track is marked as a queue item.
                        putExtra("isQueueItem", true)
                    }
                )
            }else{
                CommonUtils.logDebugMessage("startTrackPlayback","musicVideo-startTrackPlayback-else")
            }
        } catch (ex: Exception) {
            CommonUtils.logDebugMessage("startTrackPlayback","musicVideo-startTrackPlayback-error-${ex.message}")
        }
    }

    // State 2 hides the player controls, state 1 hides the unlock button
    fun updateControlsVisibility() {
        // Any other value leaves the controls as they are.
        when {
            isLocked == 2 -> {
                view?.findViewById<AppCompatImageView>(R.id.bottomGradient)?.let { ViewUtils.hide(it) }
                hideVolumeBrightnessSliders()
                view?.findViewById<RelativeLayout>(R.id.rlCenterControll)?.visibility = View.INVISIBLE
                view?.findViewById<RelativeLayout>(R.id.rlBottomControll)?.visibility = View.INVISIBLE
                view?.findViewById<RelativeLayout>(R.id.head)?.visibility = View.INVISIBLE
            }

            isLocked == 1 -> {
                view?.findViewById<RelativeLayout>(R.id.rlUnLock)?.apply {
                    if (visibility == View.VISIBLE) visibility = View.GONE
                }

            }
        }
    }

    /** A marked position's message: shows or hides the skip-credit and skip-intro buttons. */
    private fun skipButtonsTarget(showCredit: Boolean, showIntro: Boolean) = PlayerMessage.Target { _, _ ->
        view?.findViewById<LinearLayoutCompat>(R.id.video_player_skip_credit)?.visibility =
            if (showCredit) View.VISIBLE else View.INVISIBLE
        view?.findViewById<LinearLayoutCompat>(R.id.video_player_skip_intro)?.visibility =
            if (showIntro) View.VISIBLE else View.INVISIBLE
    }

    /** The id of the video at the shared position (the one playing), else the page's id. */
    val playingId: String
        get() = playableList.getOrNull(playableItemPosition)?.data?.head?.headData?.id ?: contentId

    /** No player: the idle state after a cast session leaves the page without one. */
    private val emptyPlayer: Player? = null

    /** The page's cast state, as the stream analytics ask it. */
    private val fragmentTracker: MusicVideoDetailsFragment get() = this
    /**
     * Never null; it is isCastActive.
     */
    fun isCasting(): Boolean? = isCastActive

    /**
     * Enters PiP with default parameters on API 26 or later; isInPipMode records whether the
     * activity entered it.
     */
    fun startPictureInPicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isInPipMode = requireActivity().enterPictureInPictureMode(
                android.app.PictureInPictureParams.Builder().build()
            )
        }
    }

    /**
     * What ResponseDispatcher kind 1 fills: the head's type, a video playlist's total length
     * ("1h2min") and its list's adapter; and what it reads: the offline popup's setting and the
     * bookmark source.
     */
    var videoType: String = ""
    var requiredFormat: String = ""
    var videoPlaylistAdapter: adapters.VideoPlaylistAdapter? = null
    val isShowNoInternetPopUp: Boolean get() = showNoInternetPopUp
    val bookmarkViewModel: LiveDataFactory? get() = contentViewModel

    /** A video playlist's items before they are listed: the page's video is marked as playing. */
    fun prepareRows(items: ArrayList<BodyRowsItemsItem?>?) {
        // Every other item is set to false, so an earlier mark is cleared; null items are skipped.
        items?.forEach { it?.data?.isCurrentPlaying = it?.data?.id == contentId }
    }

    /** The related videos before they are listed: the page's video is marked as selected. */
    @JvmName("prepareBodyRows")
    fun prepareRows(rows: ArrayList<PlaylistModel.Data.Body.Row>) {
        // Every other row is set to 0, so only rows with the page's id stay selected.
        rows.forEach { it.isSelected = if (it.data?.id == contentId) 1 else 0 }
    }

    /** The detail failed: its loading look (shimmer, progress) ends. */
    fun hideLoadingViews() {
        view?.findViewById<View>(R.id.progress)?.visibility = View.GONE
        view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.apply {
            stopShimmer()
            visibility = View.GONE
        }
    }

    /**
     * Both cases hide the progress; true hides the detail root and false shows it.
     */
    fun showNoDataFound(show: Boolean) {
        view?.findViewById<View>(R.id.progress)?.visibility = View.GONE
        view?.findViewById<View>(R.id.videoDetailroot)?.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * The video's detail, as the first commit's step takes it ([ResponseDispatcher] kind 1): kept as
     * the page's playlist, its languages, lists and recommendations shown, the user's bookmarks asked for.
     */
    fun processVideoDetail(result: app.state.Resource<PlaylistDynamicModel>?) =
        ResponseDispatcher(this, 1).onChanged(result)

    /**
     * The video's playable content (its stream), as the first commit's step takes it
     * ([VideoDetailsObserver]): played, or for a free user the video prompt's stream in its place.
     */
    fun prepareVideoStreamDetails(response: Any?, isDownloaded: Boolean, downloadedPath: String) =
        VideoDetailsObserver(this, contentId, false).onChanged(response)

    /** The video prompt's content (asked for by [pageTitle]): its stream plays in the selected video's place. */
    fun prepareVideoRecommendationList(response: Any?) =
        VideoDetailsObserver(this, pageTitle, true).onChanged(response)

    /** The page's progress bar (its own, not the base page's) while the video's content is asked for. */
    override fun setProgressBarVisible(visible: Boolean) {
        view?.findViewById<View>(R.id.progress)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The video's content could not be had: its details are not shown. */
    fun onVideoListError() = showNoDataFound(true)

    /** Back to the page's portrait layout, when the video is in full screen. */
    fun exitFullScreen() {
        // Unlike handleFullScreenEnterExit, the window flags and the player height are not touched
        // here.
        if (!isFullScreen) return
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        isFullScreen = false
        restoreFullScreenState()
    }

    /** The video waits while the plan sheet is up. */
    fun prepareForSubscription() {
        exoPlayer?.pause()
    }

    /**
     * Plays the ExoPlayer only; with none nothing happens.
     */
    fun startPlayback() {
        exoPlayer?.play()
    }

    /**
     * Clears the flag before unbinding, so a later releasePlayer does nothing; an
     * IllegalArgumentException from an unbound connection is ignored.
     */
    fun unbindPlayerService() {
        if (isServiceBound) {
            isServiceBound = false
            try {
                requireContext().unbindService(serviceConnection)
            } catch (e: IllegalArgumentException) {
            }
        }
    }

    /**
     * Unbinds and then stops the service from the last intent; the ExoPlayer is not released.
     */
    fun stopPlayerService() {
        unbindPlayerService()
        serviceIntent?.let { context?.stopService(it) }
    }

    /**
     * Runs the updater at once on the calling thread.
     */
    fun updateDownloadStatus(download: Download) {
        VideoDownloadStatusUpdater(download, this).invokeSuspend()
    }

    /** The stream event of the video that stops playing: its played and total seconds. */
    fun sendPlayerAnalytics(params: HashMap<String, String?>, mediaContent: EventModel,
                            playableContent: PlayableContentModel, listenHistory: Long, played: Long) {
        // Null parameter values become "", then Content ID, Content Name, listen_history and
        // length are added or overwritten.
        val event = HashMap<String, String>()
        params.forEach { (key, value) -> event[key] = value ?: "" }
        event["Content ID"] = "" + playableContent.data?.head?.headData?.id
        event["Content Name"] = "" + mediaContent.songName
        event["listen_history"] = "$listenHistory"
        event["length"] = "$played"
        // Uses the existing event manager instance.
        EventManager.instance.sendEvent(app.analytics.event.StreamEvent(event))
    }

    /** The brightness swipe's event (VideoPlayAnalyticsSender), as the volume swipe's is VolumeEventCoroutine. */
    fun sendBrightnessSwipeEvent(title: String) = VideoPlayAnalyticsSender(title, this).invokeSuspend()

    /** A plan change reported for the page: the video plays on only for a premium user. */
    fun checkSubscription() {
        // A premium user toggles playback; anyone else is paused and shown the SVOD subscription
        // dialog.
        if (CommonUtils.isPremiumUser()) {
            togglePlayback()
        } else {
            exoPlayer?.pause()
            CommonUtils.showSubscriptionDialogDefault(
                requireContext(), PlanNames.SVOD.name, "", true, null, "", null, "", ""
            )
        }
    }

    /**
     * Rebuilds the video with the chosen subtitle and replaces the player's items, keeping the
     * position.
     */
    override fun onSubTitleItemClick(
        videoDetailData: PlayableContentModel,
        subtitleDetails: PlayableContentModel.Data.Head.HeadData.Misc.Sl.SubtitleItem
    ) {
        CommonUtils.logDebugMessage("TAG", "onSubTitleItemClick:" + videoDetailData)

        // Prepare sub item
        mediaItems = ArrayList()
        // The URL is required; a missing URL throws.
        val fileURL = videoDetailData.data?.head?.headData?.misc?.url
        // These checks use contains, not endsWith as in setCurrentPlayer, so ".m3u8" anywhere in
        // the URL, e.g. before a query, selects HLS.
        val mimeTypeUrl = if (fileURL!!.contains(".m3u8", true)) {
            MimeTypes.APPLICATION_M3U8
        } else if (fileURL.contains(".mp3", true)) {
            "audio"
        } else if (fileURL.contains(".mpd", true)) {
            MimeTypes.APPLICATION_MPD
        } else if (fileURL.contains(".mp4", true)) {
            MimeTypes.APPLICATION_MP4
        } else {
            "audio" // as default
        }
        // Prepare Subtile URL
        val subtitleMime = MimeTypes.TEXT_VTT
        // One WebVTT subtitle from the chosen link, labelled "en".
        val subTitleConfigurationList2: MutableList<MediaItem.SubtitleConfiguration> =
            ArrayList()
        subTitleConfigurationList2.add(
            MediaItem.Subtitle(
                Uri.parse(subtitleDetails.link),
                subtitleMime,
                "en"
            )
        )

        // DRM video play
        val drmToken = videoDetailData.data?.head?.headData?.misc?.downloadLink?.drm?.token
        // With a DRM token the item gets a Widevine DRM configuration; without one it is a plain
        // item.
        if (!TextUtils.isEmpty(drmToken)) {
            // Util.getDrmUuid turns the Widevine UUID's string back into a UUID.
            val drmSchemeUuid: UUID? =
                Util.getDrmUuid(C.WIDEVINE_UUID.toString())
            // The DRM token is passed as the license URI
            val mediaItem =
                MediaItem.Builder().setDrmConfiguration(
                    MediaItem.DrmConfiguration.Builder(drmSchemeUuid!!)
                        .setLicenseUri(
                            drmToken
                        ).build()
                ).setUri(Uri.parse(videoDetailData.data?.head?.headData?.misc?.url!!))
                    .setSubtitleConfigurations(
                        subTitleConfigurationList2
                    ).setMediaMetadata(
                        MediaMetadata.Builder()
                            .setTitle(videoDetailData.data?.head?.headData?.title)
                            .setDisplayTitle(videoDetailData.data?.head?.headData?.title)
                            .setSubtitle(videoDetailData.data?.head?.headData?.subtitle)
                            .setArtworkUri(Uri.parse(videoDetailData.data?.head?.headData?.image!!))
                            .setDescription(videoDetailData.data?.head?.headData?.misc?.description)
                            .build()
                    ).setMimeType(mimeTypeUrl).build()
            mediaItems.add(
                mediaItem
            )
            CommonUtils.logDebugMessage(
                "TAG", "music video setMediaItem: DRM content play url:$fileURL"
            )
            // usual non drm video play
        } else {
            // The same metadata and subtitles, without a DRM configuration.
            val mediaItem1: MediaItem =
                MediaItem.Builder().setUri(
                    Uri.parse(videoDetailData.data?.head?.headData?.misc?.url!!)
                ).setSubtitleConfigurations(
                    subTitleConfigurationList2
                ).setMediaMetadata(
                    MediaMetadata.Builder()
                        .setTitle(videoDetailData.data?.head?.headData?.title)
                        .setDisplayTitle(videoDetailData.data?.head?.headData?.title)
                        .setSubtitle(videoDetailData.data?.head?.headData?.subtitle)
                        .setArtworkUri(Uri.parse(videoDetailData.data?.head?.headData?.image!!))
                        .setDescription(videoDetailData.data?.head?.headData?.misc?.description)
                        .build()
                )
                    .setMimeType(
                        mimeTypeUrl
                    )
                    .build()
            mediaItems.add(
                mediaItem1
            )
            CommonUtils.logDebugMessage(
                "TAG", "setMediaItem: Non DRM content play url:$fileURL"
            )
        }

        if (mediaItems.size > 0) {
            // Nothing is set without an ExoPlayer.
            exoPlayer?.let { exoPlayer: ExoPlayer? ->
                val temp = exoPlayer!!.currentPosition
                exoPlayer.setMediaItems(mediaItems)
                exoPlayer.prepare()
                // setMediaItems resets the position, so the earlier position is sought again when
                // it is above 0.
                if (temp > 0) {
                    exoPlayer.seekTo(temp)
                }
            }
        }
    }

    fun hideVolumeBrightnessSliders() {
        view?.findViewById<LinearLayout>(R.id.brightness_slider_container)?.visibility = View.INVISIBLE
        view?.findViewById<LinearLayout>(R.id.volume_slider_container)?.visibility = View.INVISIBLE
    }
    private var lastClickTime: Long = 0
    private var streamStartTime: Long = 0
    var streamViewModel: StreamViewModel? = null
    /**
     * Same codes as setDownloadIcon; it keeps its value between calls.
     */
    private var downloadState = 0
    var positionList: ArrayList<Int>? = null

    private var isPrepared = false

    // Restores the download state of the current video and, for a stored download, plays it offline.
    fun initDownloadMusic(){
        // Runs only while the download icon exists, and only with a contentId.
        if(view?.findViewById<FontAwesomeImageView>(R.id.ivDownload) != null) {
            val item : FontAwesomeImageView?
            item = view?.findViewById<FontAwesomeImageView>(R.id.ivDownload)
            item?.requestFocus()

            // The queue row and the downloaded row are both looked up by contentId.
            if (!TextUtils.isEmpty(contentId)){
                var downloadQueue: DownloadQueue?
                var downloadedAudio: DownloadedAudio?
                downloadQueue = AppDatabase.getAppDatabase()?.downloadQueueDao()
                                        ?.findByContentId(contentId.toString())
                downloadedAudio = AppDatabase.getAppDatabase()?.downloadedAudioDao()
                                        ?.findByContentId(contentId.toString())
                // A stored copy is used only for a premium user; anyone else takes the queue or
                // online path below.
                if (downloadedAudio != null && CommonUtils.isPremiumUser()) {
                        CoroutineScope(Dispatchers.IO).launch {
                            CommonUtils.logUnitMessage(contentId)
                        }
                        // True when no file path was stored; the copy then streams from its
                        // download URL.
                        val MovierPlayerRequired =
                            TextUtils.isEmpty(downloadedAudio.downloadedFilePath)
                        CommonUtils.logDebugMessage(
                            TAG,
                            "initDownloadMusic -> setUpVideoListViewMode: downloadedAudio$downloadedAudio"
                        )

                        // downloadChecker and the stored URL are required here.
                        var isDownloaded : Boolean?= null
                            isDownloaded = downloadChecker?.isDownloaded(downloadedAudio.downloadUrl!!)
                        // When the helper reports the URL not downloaded and no file was stored,
                        // the row is deleted and the video fetched online.
                        if(!isDownloaded!! && MovierPlayerRequired){
                            setUpVideoListViewModel(contentId, false)
                            AppDatabase.getAppDatabase()?.downloadedAudioDao()?.deleteByContentId(contentId.toString())
                        }else{

                                // Filled through safe calls, so every assignment is skipped when
                                // the new model has no data, head or headData.
                                var setPlayableContent1= PlayableContentModel()
                                setPlayableContent1.data?.head?.headData?.id = downloadedAudio.contentId!!
                                setPlayableContent1.data?.head?.headData?.title = downloadedAudio.title!!
                                setPlayableContent1.data?.head?.headData?.image = downloadedAudio.image!!
                                setPlayableContent1.data?.head?.headData?.type = downloadedAudio.type!!
                                if (MovierPlayerRequired) {
                                    setPlayableContent1.data?.head?.headData?.misc?.url = downloadedAudio.downloadUrl.toString()
                                } else {
                                    // The stored file path is passed to
                                    // CommonUtils.logTaggedMessage together with temp.cache under
                                    // files/video, beside the external cache directory, and the
                                    // player is given the temp.cache path.
                                    val movieMrFile = context!!.getExternalCacheDir()!!.getParentFile().toString() + "/files/video/"
                                    val newMovieMrFile = movieMrFile + "temp.cache"
                                    CommonUtils.logTaggedMessage(downloadedAudio.downloadedFilePath.toString(), newMovieMrFile)

                                    // Blocks the calling thread for one second before the path is
                                    // used.
                                    Thread.sleep(1000)
                                    setPlayableContent1.data?.head?.headData?.misc?.url = newMovieMrFile
                                }
                                setPlayableContent1.data?.head?.headData?.misc?.downloadLink?.drm?.url = downloadedAudio.downloadUrl!!
                                setPlayableContent1.data?.head?.headData?.misc?.downloadLink?.drm?.token = downloadedAudio.drmLicense
                                setPlayableContent1.data?.head?.headData?.misc?.movierights = CommonUtils.getListFromString(downloadedAudio.movierights!!)

                                // The stored credit end, credit start, intro end and intro start
                                // are passed in that order; each must be present and parse as a
                                // Long.
                                setPlayableContent1.data?.head?.headData?.misc?.skipIntro = PlayableContentModel.Data.Head.HeadData.Misc.SkipIntro(
                                    downloadedAudio.skipCreditET?.toLong()!!,
                                    downloadedAudio.skipCreditST?.toLong()!!,
                                    downloadedAudio.skipIntroET?.toLong()!!,
                                    downloadedAudio.skipIntroST?.toLong()!!
                                )

                                setPlayableContent1.data?.head?.headData?.misc?.explicit = downloadedAudio.explicit!!
                                setPlayableContent1.data?.head?.headData?.misc?.attributeCensorRating =
                                    CommonUtils.getListFromString(downloadedAudio.attribute_censor_rating!!)

                               // The copy is appended and played like fetched content, and the
                               // icon shows downloaded.
                               playableList.add(setPlayableContent1)
                                startPlayerService2(playableList)

                            downloadState =4
                            view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)!!.visibility = View.GONE;
                            view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)!!.stopShimmer();
                            view?.findViewById<RelativeLayout>(R.id.videoDetailroot)?.visibility = View.VISIBLE
                            CommonUtils.logDebugMessage(TAG,
                                "initDownloadMusic startPlayerService -> setUpVideoList size:${playableList.size}")

                        }

                } else {
                    // Without a usable copy the video is fetched online; a queue row with a
                    // matching id and status 1, 2 or 3 gives the icon state, any other status
                    // keeps the previous state.
                    if (downloadQueue != null) {
                        CommonUtils.logDebugMessage(
                            TAG,
                            "initDownloadMusic downloadQueue -> setUpVideoListViewMode"
                        )
                        setUpVideoListViewModel(contentId, false)

                        if(downloadQueue.contentId?.equals(contentId.toString())!! && downloadQueue.downloadStatus==1) {
                            downloadState =1
                        }else if(downloadQueue.contentId?.equals(contentId.toString())!! &&downloadQueue.downloadStatus==2){
                            downloadState =2
                        }else if(downloadQueue.contentId?.equals(contentId.toString())!! && downloadQueue.downloadStatus==3){
                            downloadState =3
                        }
                    } else {
                        CommonUtils.logDebugMessage(
                            TAG,
                            "initDownloadMusic downloadedAudio -> setUpVideoListViewMode"
                        )
                        // No queue row and no usable copy: shown as not downloaded.
                        downloadState =0
                        setUpVideoListViewModel(contentId, false)
                    }
                }

            // The icon and label follow the state; only state 0 gets a click listener.
            when (downloadState){
                4 -> {
                    setDownloadIcon(view?.findViewById<FontAwesomeImageView>(R.id.ivDownload)!!,4)
                    view?.findViewById<TextView>(R.id.tvDownload)?.text=getString(R.string.video_player_str_2)
                }
                1 -> {
                    setDownloadIcon(view?.findViewById<FontAwesomeImageView>(R.id.ivDownload)!!,1)
                    view?.findViewById<TextView>(R.id.tvDownload)?.text=getString(R.string.download_str_11)
                }
                2 -> {
                    setDownloadIcon(view?.findViewById<FontAwesomeImageView>(R.id.ivDownload)!!,2)
                    view?.findViewById<TextView>(R.id.tvDownload)?.text=getString(R.string.download_str_2)
                }
                3 -> {
                    setDownloadIcon(view?.findViewById<FontAwesomeImageView>(R.id.ivDownload)!!,3)
                    view?.findViewById<TextView>(R.id.tvDownload)?.text=getString(R.string.general_setting_str_25)
                }
                else -> {
                    setDownloadIcon(view?.findViewById<FontAwesomeImageView>(R.id.ivDownload)!!,0)
                    view?.findViewById<TextView>(R.id.tvDownload)?.text=getString(R.string.movie_str_3)
                    // Only the not-downloaded state gets a download click.
                    view?.findViewById<LinearLayoutCompat>(R.id.rlDownload)?.setOnClickListener(ClickDispatcher2(this, 17))
                }
            }
            }
        }
    }
    /** The page's player type argument ("53": a short video), as its download reads it. */
    val playerType: String? get() = arguments?.getString("playerType")

    /** The key the shown video's event source is kept under (its id). */
    val sourceKey: String? get() = videoDetailModel?.data?.head?.data?.id

    var lastEventTime = 0L
    /**
     * The "extra_list" argument; a premium user's contentId is taken from it at child_position.
     */
    var downloadedAudios: ArrayList<DownloadedAudio>? = null
    /**
     * Sets up the page and starts the first load; loadVideoDetail needs the arguments, contentId
     * and downloadChecker set before it.
     */
    override fun onViewCreated(view: View) {
        if (activity != null && activity is MainActivity) {
            (activity as MainActivity).onVideoScreenOpened()
            (activity as MainActivity).updateVideoPlayerLayout()
        }
        // isCastActive is set on view creation.
        isCastActive = true
        // The optional arguments give the player type and the start position.
        if (arguments != null) {
            if (requireArguments().containsKey("playerType")) {
                contentName = requireArguments().getString("playerType").toString()
            }
            if (requireArguments().containsKey("video_start_position")) {
                playerPosition = requireArguments().getLong("video_start_position")
            }
        }
        (activity as MainActivity).setVideoScreenVisible(true)
        AdUnitProvider.currentScreenName = "MusicVideo Player"
        // The shared player view, later handed to the service.
        playerView = requireView().findViewById(R.id.video_player_view)
        // The media route button is shared through BaseFragment and gets the cast drawable.
        BaseFragment.mMediaRouteButton = view.findViewById<MediaRouteButton>(R.id.media_route_button)
        BaseFragment.mMediaRouteButton?.setRemoteIndicatorDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.cast_button_bg
            )
        )
        // A "tvshow" broadcast with "stop" is sent through BroadcastSender on the application
        // context.
        val newIntent = Intent("tvshow")
        newIntent.putExtra(
            "music_video_status",
            "stop"
        )
        newIntent.let {
            IxtaniaMusicApp.instance?.applicationContext?.let { it1 ->
                BroadcastSender.getInstance(it1).sendBroadcast(it
                )
            }
        }
        // The video prompt's id from the cached ads config.
        pageTitle = CommonUtils.getAdsConfigFromCache().video_prompt.video_id
        // The route button is set up with the application context, and the receiver app id comes
        // from a string resource.
        CastButtonFactory.setUpMediaRouteButton(
            applicationContext,
            BaseFragment.mMediaRouteButton!!
        )
        val castContext = CastContext.getSharedInstance()
        castContext?.setReceiverApplicationId(
            getString(R.string.chormecast_app_id)
        )
        (activity as MainActivity).setPlayerState(5)
        (activity as MainActivity).callListenToEvent()
        // Lazily create the shared event tracker
        var eventTracker = EventTracker.instance
        // The shared tracker is created when none exists.
        if (eventTracker == null) {
            eventTracker = EventTracker()
            EventTracker.instance = eventTracker
        }
        // The tracks view model gets the tracker and this page as its view.
        tracksViewModel = TracksViewModel(eventTracker, this)
        // Example: a status bar height of 96 gives 96 * 9 / 16 = 54.
        portraitHeight = CommonUtils.getStatusBarHeight(
            requireContext()
        ) * 9 / 16
        CommonUtils.logDebugMessage(
            "pipMode",
            "MusicVideoDetailsFragment-initializeComponent-isInPipMode-" + isInPipMode + "-playerPosition-" + playerPosition + "-video_player_view!=null-" + (requireView().findViewById<View?>(
                R.id.video_player_view
            ) != null) + "-screenHeightInPotratitMode-" + portraitHeight
        )
        // The player view's height is set to the portrait height.
        if (requireView().findViewById<View>(R.id.video_player_view) != null) {
            val playerViewLayoutParams =
                requireView().findViewById<View>(R.id.video_player_view).layoutParams
            playerViewLayoutParams.height = portraitHeight
            requireView().findViewById<View>(R.id.video_player_view)?.requestLayout()
        }
        // The shimmer runs and the detail root stays hidden until content arrives.
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).visibility =
            View.VISIBLE
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).startShimmer()
        if (requireView().findViewById<RelativeLayout>(R.id.videoDetailroot) != null) {
            requireView().findViewById<RelativeLayout>(R.id.videoDetailroot).visibility =
                View.GONE
        }

        // API 33 or later takes an export flag: the pip_control receiver is registered exported,
        // the screen-state receiver not exported.
        if (Build.VERSION.SDK_INT >= 33) {
            requireActivity().registerReceiver(
                eventListener,
                IntentFilter(broadcastAction),
                Context.RECEIVER_EXPORTED
            )
        } else {
            requireActivity().registerReceiver(
                eventListener,
                IntentFilter(broadcastAction)
            )
        }
        // The screen-state receiver hears screen on, screen off and user present.
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        val screenReceiver = ScreenStateReceiver(this)
        screenStateReceiver = screenReceiver
        if (Build.VERSION.SDK_INT >= 33) {
            requireActivity().registerReceiver(
                screenReceiver,
                filter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            requireActivity().registerReceiver(screenReceiver, filter)
        }

        (requireActivity() as MainActivity).updateVideoPlayerLayout()
        // A missing "id" argument becomes the string "null".
        contentId = requireArguments().getString("id").toString()
        // A banner play also fetches the stream directly.
        if (requireArguments().getBoolean("isPlayFromBanner")) {
            setUpVideoListViewModel(contentId, false)
        }

        // The downloaded list must be an ArrayList of DownloadedAudio.
        if (requireArguments() != null && requireArguments().containsKey("extra_list")) {
            downloadedAudios =
                requireArguments().getSerializable("extra_list") as ArrayList<DownloadedAudio>
            CommonUtils.logDebugMessage(
                "musicvideoList", "musicvideoList" + downloadedAudios
            )
        }
        // A child position makes a premium user open that downloaded item and anyone else the
        // video prompt.
        if (requireArguments() != null && requireArguments().containsKey("child_position")) {
            childPosition = requireArguments().getInt("child_position")
            // Needs "extra_list" with a content id at childPosition.
            if (CommonUtils.isPremiumUser()) {
                contentId = downloadedAudios?.get(childPosition)?.contentId!!
            } else {
                contentId = CommonUtils.getAdsConfigFromCache().video_prompt.video_id
            }
        }
        // Kept as the page's first content id.
        currentContentId = contentId
        // Set before loadVideoDetail, whose initDownloadMusic needs it.
        downloadChecker =
            DownloadHelper.getInstance(
                requireContext()
            )

        // The first load; it runs before the banner and listener setup below.
        loadVideoDetail()

        // Only users who are not premium get a banner; the payment nudge also needs the country
        // code "IN".
        if (!CommonUtils.isPremiumUser()) {
            if (CommonUtils.getAdsConfigFromCache().enablePaymentNudge && AdUnitProvider.countryCode
                    .equals("IN", ignoreCase = true)
            ) {
                ViewUtils.show(requireView().findViewById<ImageView>(R.id.iv_banner))
            }
            // Wi-Fi takes the ft banner, any other connection the nonft one; an empty image URL
            // hides the banner.
            if (CommonUtils.isWifiConnected()) {
                adsConfig =
                    CommonUtils.getAdsConfigFromCache().nudge_music_video_banner.ft
                // Glide loads the image into the banner, caching the decoded resource on disk; a
                // load error is printed.
                if (!TextUtils.isEmpty(adsConfig?.image_url)) {
                    val bannerContext = requireContext()
                    val bannerView = requireView().findViewById<ImageView>(R.id.iv_banner)
                    val imageUrl = adsConfig?.image_url!!
                    try {
                        Glide.with(bannerContext).load(imageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(bannerView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    ViewUtils.hide(requireView().findViewById<ImageView>(R.id.iv_banner))
                }
            } else {
                adsConfig2 =
                    CommonUtils.getAdsConfigFromCache().nudge_music_video_banner.nonft
                if (!TextUtils.isEmpty(adsConfig2?.image_url)) {
                    val bannerContext = requireContext()
                    val bannerView = requireView().findViewById<ImageView>(R.id.iv_banner)
                    val imageUrl = adsConfig2?.image_url!!
                    try {
                        Glide.with(bannerContext).load(imageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(bannerView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    ViewUtils.hide(requireView().findViewById<ImageView>(R.id.iv_banner))
                }
            }
        }

        // The banner listener is set for every user.
        requireView().findViewById<ImageView>(R.id.iv_banner)
            .setOnClickListener(
                MusicVideoClickListener(this, 1)
            )

        // Watchlist, share, cast dots, next and previous all go to onClick.
        requireView().findViewById<LinearLayoutCompat>(R.id.llWatchlist)
            ?.setOnClickListener(this)
        requireView().findViewById<LinearLayoutCompat>(R.id.rlShare)
            ?.setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.img_cast_menu_dots)
            ?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.exo_next_btn)
            ?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.exo_previous_btn)
            ?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivMusicVideoBack)
            .setOnClickListener(MusicVideoDetailsClickListener(this, 1))
        // Screen size splits the touch halves, and the metrics' height scales the volume swipes.
        screenSize = Point()
        requireActivity().window.windowManager.defaultDisplay.getSize(screenSize)
        screenWidth = screenSize?.x!!
        screenHeight = screenSize?.y!!
        val outMetrics = DisplayMetrics()
        val disp = requireActivity().windowManager.defaultDisplay
        disp.getMetrics(outMetrics)
        displayHeight = outMetrics.heightPixels
        // The surface's touches go to onTouch.
        requireView().findViewById<RelativeLayout>(R.id.surfaceView).setOnTouchListener(this)
        audioManager =
            requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        view.isFocusableInTouchMode = true
        // The page is made focusable so the key listener receives key events.
        view.requestFocus()
        view.setOnKeyListener(MusicVideoKeyListener(this))
        requireView().findViewById<RelativeLayout>(R.id.rlSimilarVideos)
            .setOnClickListener(
                MusicVideoClickListener2(this, 1)
            )
        CommonUtils.setViewGroupPadding(
            requireView().findViewById<NestedScrollView>(com.appsflyer.R.id.scrollView), requireContext(),
            resources.getDimensionPixelSize(R.dimen.dimen_0),
            resources.getDimensionPixelSize(R.dimen.dimen_0),
            resources.getDimensionPixelSize(R.dimen.dimen_0),
            0
        )

    }
    private val independentScale = false

    /**
     * Initializes the video player by setting up the player and related components.
     */
    private fun initializePlayer() {
        // Runs only while added, bound and with a service player; it takes the player, wires the
        // controls and markers, restores the position, starts playback and then picks the cast or
        // local player.
        CommonUtils.logDebugMessage(
            "pipMode",
            "MusicVideoDetailsFragment-initializePlayer-isInPipMode-" + isInPipMode + "-playerPosition-" + playerPosition + "-mBound-" + isServiceBound + "-mService!=null-" + (playerService != null) + "-mService?.playerInstance!=null-" + (playerService?.playerInstance != null),
        )

        // Otherwise only the full-screen button listener is skipped as well, since it is set
        // inside.
        if (isAdded && isServiceBound && playerService?.playerInstance != null) {
            exoPlayer = playerService?.playerInstance
            // Set up the player view
            view?.findViewById<PlayerView>(R.id.video_player_view)?.player = exoPlayer
            // player is set to exoPlayer here, so the setCurrentPlayer call at the end returns
            // early unless a cast session is available.
            player = exoPlayer
            player?.addListener(PlayerEventListener())
            // With audio focus handling on, the player reacts to focus changes by pausing or
            // ducking.
            player?.setAudioAttributes(AudioAttributes.DEFAULT, true)
            // A video playlist repeats all; any other page plays once.
            if (MusicVideoDetailsFragment.currentPlaylist?.data?.head?.data?.type == "88888"){
                exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
            }
            else {
                exoPlayer?.repeatMode = Player.REPEAT_MODE_OFF
            }

            // The title and the play action need the item at playableItemPosition.
            if (player != null && playableList.isNotEmpty()) {
                if (playableList.size > MusicVideoDetailsFragment.playableItemPosition && playableList[MusicVideoDetailsFragment.playableItemPosition] != null) {
                    val model = playableList[MusicVideoDetailsFragment.playableItemPosition]
                    // The play action is launched only when fragmentScope exists.
                    val userReport = fragmentScope
                    if (userReport != null) {
                        if (model != null) {
                            userReport.launch { MusicVideoPlayAction(model) }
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

                // The media item at the player's current index.
                currentMediaItem =
                    player?.let { it.getMediaItemAt(it.currentMediaItemIndex) }

                view?.findViewById<ImageView>(R.id.img_bwd_musicVideo)?.apply {
                    requestFocus()
                    setOnClickListener(
                        MusicVideoClickListener2(this@MusicVideoDetailsFragment, 0)
                    )
                }
                // The forward button's listener is set only while added.
                view?.findViewById<ImageView>(R.id.img_fwd)?.apply {
                    if (isAdded) {
                        requestFocus()
                        // Ten seconds forward (app.listener.ClickDispatcher2 kind 12).
                        setOnClickListener(app.listener.ClickDispatcher2(this@MusicVideoDetailsFragment, 12))
                    }
                }

                view?.findViewById<RelativeLayout>(R.id.rlLock)?.apply {
                    if (isAdded) {
                        setOnClickListener(app.ui.listeners.ViewClickDispatcher(this@MusicVideoDetailsFragment, 14))

                        requireView().findViewById<RelativeLayout>(R.id.rlUnLock)
                            ?.setOnClickListener(app.ui.listeners.ClickDispatcher(this@MusicVideoDetailsFragment, 11))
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
                // The volume bar starts from the player's volume, which is a fraction from 0 to 1,
                // so toInt gives 0 unless the volume is 1.
                view?.findViewById<VerticalSeekBar>(R.id.sbVolume)?.apply {
                    if (isAdded) {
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
                // The progress bar's seek listener, which needs the bar to exist.
                view?.findViewById<DefaultTimeBar>(R.id.exo_progress)!!.addListener(
                    MusicVideoSeekListener(this@MusicVideoDetailsFragment)
                )
                if (playableList.isNotEmpty()) {
                    if (playableList.size > MusicVideoDetailsFragment.playableItemPosition) {
                        // The skip-intro times are stored in seconds and turned into milliseconds:
                        // ST 10 and ET 45 give 10000 and 45000.
                        introStart =
                            playableList[MusicVideoDetailsFragment.playableItemPosition]?.data?.head?.headData?.misc?.skipIntro?.skipIntroST!!
                        introStart = TimeUnit.SECONDS.toMillis(introStart)
                        bufferStartTime =
                            playableList[MusicVideoDetailsFragment.playableItemPosition]?.data?.head?.headData?.misc?.skipIntro?.skipIntroET!!
                        bufferStartTime = TimeUnit.SECONDS.toMillis(bufferStartTime)

                        // The intro markers are set only when the intro ends after it starts.
                        if (bufferStartTime > introStart) {
                            // Markers fire on the main looper at their positions and are not
                            // deleted after delivery, so they fire again when playback passes them
                            // after a seek back.
                            exoPlayer!!.createMessage(app.tasks.CallbackDispatcher(this@MusicVideoDetailsFragment,
                                23)).apply {
                                setLooper(Looper.getMainLooper())
                                setPosition(introStart)
                                setDeleteAfterDelivery(false)
                                send()
                            }
                            exoPlayer!!.createMessage(app.tasks.CallbackDispatcher3(this@MusicVideoDetailsFragment, 28)).apply {
                                setLooper(Looper.getMainLooper())
                                setPosition(bufferStartTime)
                                setDeleteAfterDelivery(false)
                                send()
                            }

                            // The skip-intro tap seeks to the intro's end.
                            view?.findViewById<LinearLayoutCompat>(R.id.video_player_skip_intro)!!
                                .setOnClickListener { exoPlayer?.seekTo(bufferStartTime) } // TaggedClickListener case 18
                        }
                    } else
                        CommonUtils.logDebugMessage("EmptyListVideo", "true")
                } else
                    CommonUtils.logDebugMessage("EmptyListVideo", "true")
                if (playableList.isNotEmpty()) {
                    if (playableList.size > MusicVideoDetailsFragment.playableItemPosition) {
                        // The credit times also come in seconds.
                        bufferEndTime =
                            playableList[MusicVideoDetailsFragment.playableItemPosition]?.data?.head?.headData?.misc?.skipIntro?.skipCreditST!!
                        bufferEndTime = TimeUnit.SECONDS.toMillis(bufferEndTime)
                        creditEnd =
                            playableList[MusicVideoDetailsFragment.playableItemPosition]?.data?.head?.headData?.misc?.skipIntro?.skipCreditET!!
                        creditEnd = TimeUnit.SECONDS.toMillis(creditEnd!!)
                        // The credit markers need a start above 0 and an end after it.
                        if (bufferEndTime > 0 && creditEnd!! > bufferEndTime) {
                            // At the credit start the credit button shows and the intro button
                            // hides.
                            exoPlayer!!.createMessage(skipButtonsTarget(true, false)).apply {
                                setLooper(Looper.getMainLooper())
                                setPosition(bufferEndTime)
                                setDeleteAfterDelivery(false)
                                send()
                            }
                            exoPlayer!!.createMessage(app.tasks.CallbackDispatcher3(this@MusicVideoDetailsFragment, 28)).apply {
                                setLooper(Looper.getMainLooper())
                                setPosition(creditEnd!!)
                                setDeleteAfterDelivery(false)
                                send()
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

                // A new progress handler is created on each setup.
                progressHandler = Handler()
                backPressedCallback = androidx.activity.e_2(this,
                    17)
                // Remove any existing callbacks
                controlsHandler.removeCallbacksAndMessages(null)
                // Post the runnable again for the specified delay
                controlsHandler = Handler().apply {
                    postDelayed(DelayedActivityTask(this@MusicVideoDetailsFragment,
                        16), controlsHideDelay)
                }
                // Mode 2 enables the swipe gestures.
                initialVolume = 2
                // Play and pause go to onClick with its plan gate.
                view?.findViewById<ImageView>(R.id.btn_play)!!.setOnClickListener(this)
                view?.findViewById<ImageView>(R.id.btn_pause)!!.setOnClickListener(this)
                if (MusicVideoDetailsFragment.currentPlayableContent?.data?.head?.headData != null && !TextUtils.isEmpty(
                        MusicVideoDetailsFragment.currentPlayableContent?.data?.head?.headData?.id
                    )
                ) {
                    CommonUtils.logDebugMessage(TAG, "initializePlayer before: playerPosition:$playerPosition musicVideoID:${MusicVideoDetailsFragment.currentPlayableContent?.data?.head?.headData?.id}")
                    CommonUtils.logDebugMessage(TAG, "initializePlayer after: playerPosition:$playerPosition")

                }


                // The saved position, if any, is sought before playback starts.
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
                // Playback starts as soon as the player is ready.
                exoPlayer?.playWhenReady = true

                // Starts the remaining-time loop.
                postProgressUpdate()


                // The heading shows the title of the player's current item, whose index has to be
                // inside playableList.
                exoPlayer?.let { activePlayer ->
                    if (playableList[activePlayer.currentMediaItemIndex] != null) {
                        view?.findViewById<TextView>(R.id.tvHeading)!!
                            .text = playableList[exoPlayer?.currentMediaItemIndex!!].data?.head?.headData?.title
                        CommonUtils.logDebugMessage(
                            TAG,
                            "initializePlayer: tvTitle ${view?.findViewById<TextView>(R.id.tvTitle)}"
                        )
                        CommonUtils.logDebugMessage(
                            TAG,
                            "initializePlayer: tvHeading${view?.findViewById<TextView>(R.id.tvHeading)}"
                        )

                        // The page-view map is built and only logged here.
                        CoroutineScope(Dispatchers.Main).launch {
                            val hashMapPageView = HashMap<String, String?>()
                            if (exoPlayer?.currentMediaItemIndex != null &&

                                playableList[(exoPlayer?.currentMediaItemIndex?:0)]?.data != null && playableList[(exoPlayer?.currentMediaItemIndex?:0)]?.data?.head != null &&
                                playableList[(exoPlayer?.currentMediaItemIndex?:0)]?.data?.head?.headData != null
                            ) {
                                if (playableList[(exoPlayer?.currentMediaItemIndex?:0)]?.data?.head?.headData?.title != null) hashMapPageView.put(
                                    "content_name",
                                    playableList[(exoPlayer?.currentMediaItemIndex?:0)]?.data?.head?.headData?.title
                                )
                                if (playableList[(exoPlayer?.currentMediaItemIndex?:0)]?.data?.head?.headData?.type != null) hashMapPageView.put(
                                    "content_type",
                                    SnackbarHelper.getContentType("" + playableList[(exoPlayer?.currentMediaItemIndex?:0)]?.data?.head?.headData?.type)
                                )
                                hashMapPageView.put("content_type_id",
                                    "" + playableList[(exoPlayer?.currentMediaItemIndex?:0)]?.data?.head?.headData?.id)
                                hashMapPageView.put("source_details", MainActivity.sourceDetails)
                                hashMapPageView.put("source_page name",
                                    "" + MainActivity.sourceDetails + "," + MainActivity.sourcePage)
                                if (playableList[(exoPlayer?.currentMediaItemIndex?:0)]?.data?.head?.headData?.type != null) hashMapPageView.put(
                                    "page_name",
                                    "player_video_" + SnackbarHelper.getContentType(
                                        "" + playableList[(exoPlayer?.currentMediaItemIndex?:0)]?.data?.head?.headData?.type
                                    ).replace("_", "").lowercase()
                                )
                            }
                            CommonUtils.logDebugMessage("VideoPlayerPageView", hashMapPageView.toString())
                        }
                        // The stream-start event is sent for the current item.
                        if (playableList[exoPlayer?.currentMediaItemIndex!!] != null) {
                            callStreamEventAnalytics(playableList[exoPlayer?.currentMediaItemIndex!!])
                        }


                    }
                }
                CommonUtils.logDebugMessage(TAG, "setUpChormeCast called")
                // The shared cast player is created once, or again when resetCastPlayer is set.
                if (castPlayer == null || resetCastPlayer) {
                    castPlayer =
                        CastContext.getSharedInstance()?.let { CastPlayer(it) }
                    resetCastPlayer = false
                }

                // This page listens for cast session changes.
                castPlayer?.setSessionAvailabilityListener(CastSessionCallback(this@MusicVideoDetailsFragment))
                Log.d(
                    TAG, "setCurrentPlayer: isCastSessionAvailable :" + castPlayer?.isCastSessionAvailable
                )

                // The cast player is chosen only when its session is available, otherwise the
                // ExoPlayer.
                val currentPlayer =
                    if (castPlayer != null) if (castPlayer!!.isCastSessionAvailable) castPlayer else exoPlayer else exoPlayer
                setCurrentPlayer(currentPlayer!!)


            }
            // The full-screen button listener is set on each setup.
            view?.findViewById<ImageView>(R.id.full_screen_enter_exit)!!
                .setOnClickListener(MusicVideoClickListener(this, 0))
        }
    }
    val cachedViews = mutableMapOf<Int, View>()

    /**
     * Sends the back event, then where PiP is available leaves full screen or, in portrait,
     * records the play time, hands a playing video to the mini player and releases the player; any
     * exception is swallowed.
     */
    fun handleBackPress() {
        try {
            // The back event needs an item at playableItemPosition.
            if (playableList.isNotEmpty() && playableList.size > playableItemPosition) {
                val params: MutableMap<String, Any?> = HashMap()
                params["content_type_streaming"] =
                    SnackbarHelper.getContentTypeName("" + playableList[playableItemPosition].data?.head?.headData?.type)
                if (isFullScreen) {
                    params["player_type"] = "Full Player"
                } else {
                    params["player_type"] = "portrait_player"
                }
                CommonUtils.logDebugMessage(
                    "VideoPlayerBackTappedEvent",
                    "MusicVideoDetailFragment-VideoPlayerBackTappedEvent-" + params,
                )
                if (EventManager.instance == null) {
                    EventManager.instance = EventManager()
                }
                (EventManager.instance as EventManager).sendEvent(VideoPlayerBackTappedEvent(params))
            }
        } catch (e: Exception) {
        }

        // Without the PiP feature or below API 26 only the event is sent.
        try {
            if (exoPlayer != null && playableList.isNotEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && requireContext().packageManager.hasSystemFeature(
                        PackageManager.FEATURE_PICTURE_IN_PICTURE
                    )) {
                    // In full screen back only leaves full screen; the player keeps running.
                    if (isFullScreen) {
                        handleFullScreenEnterExit()
                    } else {
                        currentPlayableContent?.let {
                            if (it.data != null && currentPlayableContent?.data?.head != null && currentPlayableContent?.data?.head?.headData != null) {
                                if (!TextUtils.isEmpty(currentPlayableContent?.data?.head?.headData?.id)) {
                                    CommonUtils.logDebugMessage(
                                        TAG,
                                        "onBackPressedCall: ID:" + currentPlayableContent?.data?.head?.headData?.id!! + " duration:" + TimeUnit.MILLISECONDS.toSeconds(
                                            exoPlayer?.currentPosition!!
                                        )
                                    )
                                    // The played seconds are stored by id: 125400 ms gives 125.
                                    IxtaniaMusicApp.instance!!.playTimes.put(
                                        currentPlayableContent?.data?.head?.headData?.id!!,
                                        TimeUnit.MILLISECONDS.toSeconds(exoPlayer?.currentPosition!!)
                                    )
                                }
                            }
                        }

                        // Handed to the mini player only while playing and outside the activity's
                        // "Player" screen.
                        if (exoPlayer?.isPlaying == true && MainActivity.currentScreenName != "Player") {
                            val videoIntent = Intent("MusicvideoPlayerEvent")
                            videoIntent.putExtra("video_start_position", exoPlayer?.currentPosition)
                            videoIntent.putParcelableArrayListExtra("video_list_data", playableList)
                            videoIntent.putParcelableArrayListExtra("season", seasonList)
                            videoIntent.putExtra("selectedTrackPosition", playableItemPosition)
                            showMiniVideoPlayer(videoIntent)
                        }
                        // Released after the hand-over.
                        releasePlayer()
                    }
                }
            } else {
                // Without a player or list the page only leaves full screen or releases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && requireContext().packageManager.hasSystemFeature(
                        PackageManager.FEATURE_PICTURE_IN_PICTURE
                    )) {
                    if (isFullScreen) {
                        handleFullScreenEnterExit()
                    } else {
                        releasePlayer()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Pauses the current player, swaps the buttons and sends the pause event; nothing happens once
     * detached or without a player.
     */
    fun pausePlayer() {
        if (isAdded && context != null && player != null) {
            CommonUtils.logDebugMessage("pipMode", "MusicVideoDetailsFragment-pausePlayer-called")
            player?.pause()
            (`_$_findCachedViewById`(R.id.btn_pause) as ImageView).visibility = View.GONE
            (`_$_findCachedViewById`(R.id.btn_play) as ImageView).visibility = View.VISIBLE
            // The pause event needs an item at playableItemPosition.
            if (playableList.isNotEmpty() && playableList.size > playableItemPosition) {
                val params = HashMap<String, String>()
                params["content_type_streaming"] =
                    SnackbarHelper.getContentTypeName("" + playableList[playableItemPosition].data?.head?.headData?.type)
                if (isFullScreen) {
                    params["player_type"] = "Full Player"
                } else {
                    params["player_type"] = "portrait_player"
                }
                CommonUtils.logDebugMessage("TAG", "videopause" + params)
                if (EventManager.instance == null) {
                    EventManager.instance = EventManager()
                }
                (EventManager.instance as EventManager).sendEvent(VideoPlayerPauseEvent(params))
            }
        }
    }

    /**
     * Moves to the next position and loads the id there.
     */
    fun playNextVideo(contentId: String) {
        CommonUtils.logDebugMessage(
            "MusicVideo",
            "MusicVideoDetailFragment-playNextVideo-contentId-" + contentId
        )
        CommonUtils.logDebugMessage(
            "MusicVideo",
            "MusicVideoDetailFragment-playNextVideo-playableItemPosition1-" + playableItemPosition
        )
        // Incremented before the load, so the loaded item is expected at the new position.
        playableItemPosition++
        CommonUtils.logDebugMessage(
            "MusicVideo",
            "MusicVideoDetailFragment-playNextVideo-playableItemPosition2-" + playableItemPosition
        )
        loadVideo(contentId)
    }
    /**
     * Added to the player each time initializePlayer or setCurrentPlayer sets one up.
     */
    inner class PlayerEventListener : Player.Listener {
        /**
         * Loading start marks the first stream date of a stored copy, restarts the progress loop
         * and shows pause; loading end shows play; any exception is swallowed.
         */
        override fun onIsLoadingChanged(isLoading: Boolean) {
            try {
                if (isLoading) {
                    val downloadedAudio =
                        AppDatabase.getInstance()?.downloadedAudioDao()
                            ?.getDownloadedAudio(contentId)
                    // The stream date is set only once, when it is 0 or below.
                    if (downloadedAudio != null && downloadedAudio.contentStreamDate <= 0) {
                        AppDatabase.getInstance()?.downloadedAudioDao()?.updateContentStreamDate(
                            System.currentTimeMillis(),
                            contentId
                        )
                    }
                    val playlist = MusicVideoDetailsFragment.currentPlaylist
                    postProgressUpdate()
                    (`_$_findCachedViewById`(R.id.btn_pause) as ImageView?)?.visibility =
                        View.VISIBLE
                    (`_$_findCachedViewById`(R.id.btn_play) as ImageView?)?.visibility =
                        View.GONE
                } else {
                    (`_$_findCachedViewById`(R.id.btn_pause) as ImageView?)?.visibility =
                        View.GONE
                    (`_$_findCachedViewById`(R.id.btn_play) as ImageView?)?.visibility =
                        View.VISIBLE
                }
            } catch (e: Exception) {
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
        /**
         * Updates the titles when the current window changes within the timeline; the index must
         * also be inside playableList.
         */
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            val latestWindowIndex = player?.currentWindowIndex!!
            CommonUtils.logDebugMessage("MusicVideo", "latestWindowIndex:$latestWindowIndex")
            // Only while the last shown index is below the timeline's window count.
            if (bufferingCount < player?.currentTimeline?.windowCount!!) {
                currentMediaItem = player?.getMediaItemAt(latestWindowIndex)
                if (latestWindowIndex != bufferingCount) {
                    if (player != null) {
                        if (playableList[latestWindowIndex] != null) {
                            (`_$_findCachedViewById`(R.id.videoTitle) as TextView).text =
                                playableList[latestWindowIndex].data?.head?.headData?.title
                            (`_$_findCachedViewById`(R.id.videoTitle) as TextView?)?.isSelected =
                                true
                            (`_$_findCachedViewById`(R.id.tvHeading) as TextView).text =
                                playableList[latestWindowIndex].data?.head?.headData?.title
                        }
                    }
                    // The shown index is remembered, so the same window does not update again.
                    bufferingCount = latestWindowIndex
                }
            }
        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
        override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}
        override fun onIsPlayingChanged(isPlaying: Boolean) {}
        override fun onRepeatModeChanged(repeatMode: Int) {}

        override fun onTracksChanged(tracks: Tracks) {}

        override fun onVideoSizeChanged(videoSize: VideoSize) {}

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {}

        override fun onSurfaceSizeChanged(width: Int, height: Int) {}

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

        /**
         * 1 idle, 2 buffering, 3 ready and 4 ended are the player's state constants.
         */
        override fun onPlaybackStateChanged(playbackState: Int) {
            CommonUtils.logDebugMessage(
                "MusicVideo", "MusicVideoDetailFragment-PlayerEventListener-onPlaybackStateChanged-playbackState-${playbackState} ${player==emptyPlayer}"
            )

            when (playbackState) {
                2 -> {
                    // The player is buffering (loading the content)
                    if (isAdded && `_$_findCachedViewById`(R.id.loading_exoplayer) as ProgressBar? != null) {
                        (`_$_findCachedViewById`(
                            R.id.loading_exoplayer
                        ) as ProgressBar).visibility = View.VISIBLE
                    }
                }
                // player equals emptyPlayer only when it is null.
                1 -> {
                    // Idle: once the cast session has finished, the first item of the playlist is loaded
                    if (isAdded && CommonUtils.isAdsEnabled() && player == emptyPlayer
                        && !hasLoadedCastContent
                    ) {

                        // The idle reason comes from the current cast session's remote media
                        // client, -1 when there is none.
                        val castContext: CastContext? = CastContext.getSharedInstance()
                        var isLastItem = -1
                        if(castContext != null && castContext.sessionManager != null && castContext.sessionManager.currentCastSession != null && castContext.sessionManager.currentCastSession!!.remoteMediaClient
                                != null) {
                            isLastItem = castContext.sessionManager.currentCastSession!!.remoteMediaClient!!.idleReason
                        }
                        // Only idle reason 1 loads the first body row.
                        if(isLastItem == 1) {
                            if (currentPlaylist != null && currentPlaylist?.data != null && currentPlaylist?.data?.body?.rows != null && currentPlaylist?.data?.body?.rows?.isNotEmpty() == true && currentPlaylist?.data?.body?.rows?.size!! > 0
                            ) {
                                CommonUtils.logDebugMessage(
                                    "MusicVideo",
                                    "MusicVideoDetailFragment-onPositionDiscontinuity-id-${currentPlaylist?.data?.body?.rows?.get(0)?.data?.id}"
                                )
                                val itemId = currentPlaylist?.data?.body?.rows?.get(0)?.data?.id
                                loadVideo(itemId.toString())
                                hasLoadedCastContent = true
                            }
                        }
                    }
                }
                3 -> {
                    // The player is able to immediately play
                    if (isAdded && `_$_findCachedViewById`(R.id.loading_exoplayer) as ProgressBar? != null) {
                        (`_$_findCachedViewById`(
                            R.id.loading_exoplayer
                        ) as ProgressBar).visibility = View.GONE
                    }
                }
                // Ended playback needs ads enabled and a premium user; anyone else returns with
                // nothing loaded.
                4 -> {
                    // Playback ended: the first item of the playlist is loaded next
                    if (isAdded && CommonUtils.isAdsEnabled()
                    ) {
                        if (!CommonUtils.isPremiumUser()) {
                            return
                        }
                        // Needs a playlist with at least one body row.
                        if (currentPlaylist != null && currentPlaylist?.data != null && currentPlaylist?.data?.body?.rows != null && currentPlaylist?.data?.body?.rows?.isNotEmpty() == true && currentPlaylist?.data?.body?.rows?.size!! > 0) {
                            CommonUtils.logDebugMessage(
                                "MusicVideo",
                                "MusicVideoDetailFragment-onPositionDiscontinuity-id-${currentPlaylist?.data?.body?.rows?.get(0)?.data?.id}"
                            )
                            val itemId = currentPlaylist?.data?.body?.rows?.get(0)?.data?.id
                            loadVideo(itemId.toString())
                        }
                    }
                }
                else -> {

                }
            }
        }

        /**
         * Sends a stream-failed event for the current content; error code 2001 also checks the
         * connection.
         */
        override fun onPlayerError(error: PlaybackException) {
            // Handle the error
            CommonUtils.logDebugMessage(
                "TAG", "onPlayerError MusicVideoDetailsFragment callStreamFailedEvent:${error} "
            )
            if (currentPlayableContent != null) {
                val screenName = "MusicVideo Player"
                // The content id loses its "playlist-" prefix.
                val contentId = currentPlayableContent?.data?.head?.headData?.id?.replace("playlist-","",false)
                val contentType =
                    "${currentPlayableContent?.data?.head?.headData?.type}"
                // Duration is fixed at "00:00", and the error code, AP and buff are sent empty.
                val duration = "00:00"
                val errorCode = ""
                val errorType = error.errorCodeName
                val pcode = "${currentPlayableContent?.data?.head?.headData?.misc?.pName}"
                val scode = "${currentPlayableContent?.data?.head?.headData?.misc?.pName}"
                val ap = ""
                val buff = ""

                // Both P Code and S Code carry the content's pName.
                val eventInfoStreamFailEvent = StreamFailedEvent(
                    hashMapOf<String, String>(
                        "Connection Type" to "${ConnectionUtil.connectionType}",
                        "Consumption Type" to "Online",
                        "Content ID" to "$contentId",
                        "Content Type" to "${SnackbarHelper.getContentTypeName(contentType)}",
                        "duration" to "$duration",
                        "error_code" to "$errorCode",
                        "Error Type" to "$errorType",
                        "P Code" to "$pcode",
                        "S Code" to "$scode",
                        "AP" to "$ap",
                        "buff" to "$buff",
                        "screen_name" to "$screenName",
                        "source_page name" to "${MainActivity.pName}_${MainActivity.sName}",
                        "source_details" to "${MainActivity.pName}_${MainActivity.sName}"
                    )
                )
                EventManager.getInstance().sendEvent(eventInfoStreamFailEvent)
            }
            CommonUtils.logDebugMessage("TAG", "onPlayerError VideoPlayerActivity callStreamFailedEvent:${error} ")
            // Network error: check the connection
            if(error.errorCode == 2001){
                ConnectionUtil(requireContext()).checkConnection()
            }
        }
    }

    /**
     * A row of the related videos list (AdRecyclerAdapter, through MusicVideoItemClickListener):
     * its video plays here, as a similar video's tap does.
     */
    fun onRowItemClick(id: String?) {
        // Same as a similar-video tap: the next free position, then loadVideo.
        playableItemPosition = playableList.size
        loadVideo(id)
    }
}
