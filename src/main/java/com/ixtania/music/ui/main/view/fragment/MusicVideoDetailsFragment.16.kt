package com.ixtania.music.ui.main.view.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.analytics.event.VideoPlayerBackTappedEvent
import app.analytics.event.VideoPlayerPauseEvent
import app.analytics2.EventManager
import app.moreoptions.MoreOptionsDialog
import app.playback.DownloadMediaItem
import app.playback.MediaMetadata
import app.playback.PlaybackException
import app.playback.PlaybackParameters
import app.playback.PlayerController
import app.playback.Tracks
import app.playback.VideoSize
import app.subscription.SubscriptionListener
import app.util2.SnackbarHelper
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.OnUserSubscriptionUpdate
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.player.videoplayer.AudioSubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.SubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.VideoQualitySelectBottomSheetFragment
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.myplay.activity.R
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

class MusicVideoDetailsFragment : BaseFragment(), MoreOptionsDialog.OnMoreClickListener,
    VideoQualitySelectBottomSheetFragment.QualitySelectListener,
    SubtitleSelectBottomSheetFragment.SubtitleSelectListener, View.OnTouchListener,
    AudioSubtitleSelectBottomSheetFragment.AudioSubtitleSelectListener, BaseActivity.ActivityCallback,
    OnUserSubscriptionUpdate, SubscriptionListener, BaseActivity.ConfigurationListener,
    SimilarVideoFragment.SimilarVideoListener, OnParentItemClickListener {

    var isFullScreen = false
    var screenWidth = 0

    var player: PlayerController? = null
    var selectedIndex = 0
    var introStart: Long = 0
    var exoPlayer: ExoPlayer? = null
    var bufferingCount = 0
    var currentMediaItem: DownloadMediaItem? = null
    val cachedViews = mutableMapOf<Int, View>()
    var contentId: String? = null
    val playableList = ArrayList<PlayableContentModel>()
    var currentIndex = 0
    var downloadedAudios: ArrayList<DownloadedAudio>? = null
    val seasonList = ArrayList<PlaylistModel.Data.Body.Row.Season>()
    var playedIndexes: ArrayList<Int>? = null

    /**
     * Logs a back-tap analytics event, then either leaves full screen or hands the video to the
     * mini player and releases it. Each half has its own try so a failed event cannot stop the
     * player from being released.
     */
    fun handleBackPress() {
        try {
            // The size check guards the shared companion index, which can point past this list
            // when it was moved by another screen or by playNextVideo.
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

        try {
            if (exoPlayer != null && playableList.isNotEmpty()) {
                // Nothing below runs before API 26 or on devices without picture-in-picture, so on
                // those the player is neither released nor taken out of full screen here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && requireContext().packageManager.hasSystemFeature(
                        PackageManager.FEATURE_PICTURE_IN_PICTURE
                    )) {
                    // In full screen, back only leaves full screen; the player keeps running and
                    // is not released.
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
                                    // Stores the resume point in whole seconds, keyed by content
                                    // id. For example, 95,400 ms becomes 95.
                                    IxtaniaMusicApp.instance!!.playTimes.put(
                                        currentPlayableContent?.data?.head?.headData?.id!!,
                                        TimeUnit.MILLISECONDS.toSeconds(exoPlayer?.currentPosition!!)
                                    )
                                }
                            }
                        }

                        // The mini player is only started while the video is playing and the
                        // player screen is not the current screen; a paused video is simply
                        // released.
                        if (exoPlayer?.isPlaying == true && MainActivity.currentScreenName != "Player") {
                            val videoIntent = Intent("MusicvideoPlayerEvent")
                            // The start position stays in milliseconds here, unlike the seconds
                            // stored in playTimes.
                            videoIntent.putExtra("video_start_position", exoPlayer?.currentPosition)
                            videoIntent.putParcelableArrayListExtra("video_list_data", playableList)
                            videoIntent.putParcelableArrayListExtra("season", seasonList)
                            videoIntent.putExtra("selectedTrackPosition", playableItemPosition)
                            showMiniVideoPlayer(videoIntent)
                        }
                        // Released after the intent has read currentPosition, since the position
                        // is not usable once the player is gone.
                        releasePlayer()
                    }
                }
            } else {
                // With no player or an empty list, only the full-screen exit or the release
                // remains to do.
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

    fun pausePlayer() {
        // The view lookups below cast without a null check, so this must only run while the
        // fragment is attached.
        if (isAdded && context != null && player != null) {
            CommonUtils.logDebugMessage("pipMode", "MusicVideoDetailsFragment-pausePlayer-called")
            player?.pause()
            (`_$_findCachedViewById`(R.id.btn_pause) as ImageView).visibility = View.GONE
            (`_$_findCachedViewById`(R.id.btn_play) as ImageView).visibility = View.VISIBLE
            if (playableList.isNotEmpty() && playableList.size > playableItemPosition) {
                val params: MutableMap<String, Any?> = HashMap()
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
     * Moves the shared position forward before loading, so loadVideo and the analytics events read
     * the new index. No bounds check is made against playableList.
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
        playableItemPosition++
        CommonUtils.logDebugMessage(
            "MusicVideo",
            "MusicVideoDetailFragment-playNextVideo-playableItemPosition2-" + playableItemPosition
        )
        loadVideo(contentId)
    }

    /**
     * Shared across instances, so a second fragment or the mini player can overwrite the position
     * and the current content.
     */
    companion object {
        var currentPlaylist: PlaylistDynamicModel? = null
        var playableItemPosition: Int = 0
        var currentPlayableContent: PlayableContentModel? = null
        var playerView: PlayerView? = null
    }

    inner class PlayerEventListener : PlayerController.ItemListener {
        /**
         * Loading is taken as playback starting or resuming, so the pause button is shown while
         * loading and the play button once loading stops.
         */
        override fun onIsLoadingChanged(isLoading: Boolean) {
            try {
                if (isLoading) {
                    val downloadedAudio =
                        AppDatabase.getInstance()?.downloadedAudioDao()
                            ?.getDownloadedAudio(contentId)
                    // Records the first stream time of a downloaded item only once; a date already
                    // greater than zero is never overwritten.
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

        override fun onPlayerStateChanged(playbackState: Int, playWhenReady: Boolean) {
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
        /**
         * Updates the titles only when the window index differs from the last one handled.
         * bufferingCount holds that last index, not a count of buffering events.
         */
        override fun onTimelineChanged(reason: Int) {
            // Throws if the player is null, and nothing in this method catches it.
            val latestWindowIndex = player?.currentWindowIndex!!
            CommonUtils.logDebugMessage("MusicVideo", "latestWindowIndex:$latestWindowIndex")
            // Indexes at or past windowCount are skipped, but playableList is read without a size
            // check, so it must have at least windowCount entries.
            if (bufferingCount < player?.windowCount!!) {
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
                    bufferingCount = latestWindowIndex
                }
            }
        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
        override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}
        override fun onIsPlayingChanged(isPlaying: Boolean) {}
        override fun onRepeatModeChanged(repeatMode: Int) {}

        override fun onPlayerError(error: PlaybackException) {
        }

        override fun onTracksChanged(tracks: Tracks) {}
        override fun onPlaybackStateChanged(playbackState: Int) {}

        override fun onVideoSizeChanged(videoSize: VideoSize) {}

        override fun onPositionChanged(position: Long) {}

        override fun onPositionDiscontinuity(
            reason: Int,
            oldPosition: PlayerController.PositionInfo,
            newPosition: PlayerController.PositionInfo
        ) {}

        override fun onSurfaceSizeChanged(width: Int, height: Int) {}

        override fun onMediaItemTransition(reason: Int, mediaItem: DownloadMediaItem) {}
    }
}
