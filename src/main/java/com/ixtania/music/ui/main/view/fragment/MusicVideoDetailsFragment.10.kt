package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.RecommendationAdapter
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.OnUserSubscriptionUpdate
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.player.videoplayer.AudioSubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.SubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.VideoQualitySelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.services.VideoPlayerService
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import com.newrelic.com.google.gson.stream.yxnf.WUdTibhAHwKtj
import java.util.ArrayList
import listener.PlaybackEventListener
import config.TracksViewModel

class MusicVideoDetailsFragment :
    BaseFragment(), RecommendationAdapter.OnMoreClickListener,
    VideoQualitySelectBottomSheetFragment.QualitySelectListener,
    SubtitleSelectBottomSheetFragment.SubtitleSelectListener, View.OnTouchListener,
    AudioSubtitleSelectBottomSheetFragment.AudioSubtitleSelectListener, BaseActivity.BroadcastEventListener,
    OnUserSubscriptionUpdate, PlaybackEventListener, BaseActivity.PlayerQueueListener,
    SimilarVideoFragment.OnSimilarVideoClickListener,
    OnParentItemClickListener{

    private var playerService: VideoPlayerService? = null
    private var exoPlayer: ExoPlayer? = null
    private lateinit var tracksViewModel: TracksViewModel
    private var isServiceBound: Boolean = false
    private var serviceIntent: Intent? = null
    private var isInPipMode: Boolean = false
    private var isPipEnabled: Boolean = false
    private var handler:Handler?=null
    private var playerPosition = 0L
    private var currentTrackIndex = 0
    private var isFullScreen: Boolean = false

    companion object {
        var playerView: PlayerView? = null
        var playableItemPosition: Int = 0
        var isCastActive: Boolean = false
    }

    private val playableList = arrayListOf<PlayableContentModel>()

    private val seasonList = ArrayList<PlaylistModel.Data.Body.Row.Season>()

    private val serviceConnection = PlayerServiceConnection()

    private val progressRunnable = ProgressRunnable()

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Layout is adjusted only while the fragment is STARTED, so configuration changes that
        // arrive in other states leave the activity layout alone.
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


    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE stops screenshots and screen recording of the window while this screen is
        // open.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        );
        CommonUtils.logDebugMessage("BaseActivityLifecycleMethods","onCreate")
        super.onCreate(savedInstanceState)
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
     * The try block swallows every exception so that a failed unbind or broadcast still lets
     * orientation reset, player release and the MainActivity callbacks run before
     * super.onDestroy().
     */
    override fun onDestroy() {
        try {
            isCastActive = false
            // The broadcast action comes from an imported constant; receivers read the
            // "music_video_status" extra, and "stop_play" tells them this screen's video has
            // ended.
            val localIntent = Intent(WUdTibhAHwKtj.liBNQtUEvmH)
            localIntent.putExtra("music_video_status", "stop_play")
            IxtaniaMusicApp.appContext?.applicationContext?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(localIntent) }

            CommonUtils.logDebugMessage("pipMode","MusicVideoDetailsFragment-onDestroy-isInPipMode-"+isInPipMode+"-playerPosition-"+playerPosition)
            unbindPlayerService()
            playerService?.serviceListener = null
            playerView = null
        }
        catch (ex:Exception){

        }
        // Checks the display rotation directly: if the screen is still landscape (90 or 270) when
        // the screen closes, the activity is forced back to portrait and the full-screen window
        // flags are reversed.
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

        playableItemPosition = 0
        // tracksViewModel is lateinit, so this throws if it was never assigned before the fragment
        // is destroyed.
        tracksViewModel.clearTracks()
        (requireActivity() as MainActivity).onVideoDetailsClosed()
        (requireActivity() as MainActivity).refreshPlayerViews()
        // Removing the runnable stops periodic progress updates from touching a player that
        // releasePlayer() has already torn down.
        handler?.removeCallbacks(progressRunnable)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        CommonUtils.logDebugMessage("MusicVideoDetailFragment", "onHiddenChanged-hidden-$hidden")
        // When hidden while playing, the current position, list, seasons and selected index are
        // sent so the mini player can continue from the same spot; the service is stopped in
        // either case.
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
            stopPlayerService()
        } else {
            // Resume video if needed when fragment is shown

            if (activity != null && activity is MainActivity) {
                // The null and type check above makes this non-null assertion hold.
                val context = (activity as MainActivity?)!!
                context.updateMiniPlayerVisibility(false)
            }
            startPlayback()


        }
    }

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

    override fun onParentItemClick(parentItem: RowsItem, parentPos: Int, childPos: Int) {
        // An empty item list or a childPos at or past its size falls back to opening the parent
        // row, which avoids an index error in the lookup below.
        if(parentItem.items.isNullOrEmpty() || (parentItem.items?.size ?:0) <= childPos) {
            openItemDetails(parentItem,parentPos, childPos, "")
        }else{
            // Items whose type is "22", "53" or "88888" (case-insensitive) play in place through
            // playVideoById; every other type opens its details screen.
            if (parentItem.items?.get(childPos)?.data?.type != null && (parentItem.items?.get(childPos)?.data?.type.equals("22", true)
                            || parentItem.items?.get(childPos)?.data?.type.equals("53", true)
                            || parentItem.items?.get(childPos)?.data?.type.equals("88888", true)
                        )) {
                playVideoById(parentItem.items?.get(childPos)?.data?.id.toString())
            }else{
                openItemDetails(parentItem,parentPos, childPos, "")
            }
        }
    }

    override fun onResume() {
        isCastActive = true
        super.onResume()

        (requireActivity() as MainActivity).registerBroadcastListener(this, "MusicvideoPlayerEvent")
        (requireActivity() as MainActivity).registerBroadcastListener(this, "AudioPlayerEvent")
        // Rebinding happens only if this fragment had bound before and VideoPlayerService is still
        // listed as running; the loop stops at the first match.
        if (isServiceBound) {
            val manager =
                requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Int.MAX_VALUE asks for every running service so the match is not cut off by a count
            // limit.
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
        // Seeks only with a live player and a saved position above zero, and never while in or
        // just leaving PiP, where playback has kept its own position.
        if(exoPlayer != null && playerPosition > 0 && !isInPipMode && !isPipEnabled) {
            // Resume playback if both fragment is not hidden and app is not in PiP mode
            CommonUtils.logDebugMessage("LifeCycle:--", "Resume-playerPosition-$playerPosition")
            exoPlayer?.seekTo(playerPosition)
        }
        // isPipEnabled holds for a single resume only and is cleared right after the seek check.
        isPipEnabled = false
        // PiP and non-full-screen both restore the normal layout; only a recorded full-screen
        // state re-enters full screen.
        if (isInPipMode) {
            restoreFullScreenState()
        } else if (isFullScreen) {
            enterFullScreen()
        } else {
            restoreFullScreenState()
        }
        requireView().findViewById<PlayerView>(R.id.video_player_view).setUseController(true)

        CommonUtils.logDebugMessage("LifeCycle:--", "Resume")
        (requireActivity() as MainActivity).registerQueueListener(arrayListOf(),this,true)
    }



    /**
     * Stores the position under "PLAYER_POSITION" and the play state under "PLAY_WHEN_READY"; both
     * are written only when a player exists.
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



    override fun onStop() {
        super.onStop()
        isCastActive = false
        CommonUtils.logDebugMessage("LifeCycle:--", "Stop")
        CommonUtils.logDebugMessage("pipMode","MusicVideoDetailsFragment-onStop-isInPipMode-"+isInPipMode+"-playerPosition-"+playerPosition)
        // PiP needs API 26 (O) and the device feature; only then does stopping while in PiP also
        // stop the player service.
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

}
