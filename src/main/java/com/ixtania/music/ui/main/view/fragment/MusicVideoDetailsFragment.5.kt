package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.RecommendationAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.media3.exoplayer.ExoPlayer
import callback.PlayerCallback
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.OnUserSubscriptionUpdate
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.player.videoplayer.AudioSubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.SubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.VideoQualitySelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.services.VideoPlayerService
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import config.TracksViewModel
import java.util.ArrayList

class MusicVideoDetailsFragment : BaseFragment(), RecommendationAdapter.OnMoreClickListener,
    VideoQualitySelectBottomSheetFragment.QualitySelectListener,
    SubtitleSelectBottomSheetFragment.SubtitleSelectListener, View.OnTouchListener,
    AudioSubtitleSelectBottomSheetFragment.AudioSubtitleSelectListener, BaseActivity.ActivityCallback,
    OnUserSubscriptionUpdate, PlayerCallback, BaseActivity.ActivityEventCallback,
    SimilarVideoFragment.SimilarVideoListener,
    OnParentItemClickListener {

    lateinit var tracksViewModel: TracksViewModel
    var currentIndex: Int = -1

    var serviceIntent: Intent? = null
    var exoPlayer: ExoPlayer? = null
    var contentId: String? = null

    val progressRunnable = ProgressHandler()
    val serviceConnection = VideoServiceConnection()
    var introStart: Long = 0
    var bufferStartTime: Long = 0
    var bufferEndTime: Long = 0
    var creditEnd: Long = 0
    var handler: Handler? = null

    var contentName: String? = null

    override fun onSubtitleItemClick(
        model: PlayableContentModel,
        item: PlayableContentModel.Data.Head.HeadData.Misc.Sl.SubtitleItem
    ) {
        CommonUtils.logDebugMessage("TAG", "onSubTitleItemClick:${model}")
        mediaItems = ArrayList<g3.w_2>()
        var mediaItem = g3.w_2.b_2()
        val mediaURL = model.data?.head?.headData?.misc?.url
        // The container type follows the extension of the stream URL
        val mimeType = when {
            // Each branch uses a not-null assertion, so a null stream URL throws here before any
            // other check; an unknown extension falls back to "audio".
            mediaURL?.endsWith(".m3u8", ignoreCase = true)!! -> {
                "application/x-mpegURL"
            }
            mediaURL?.endsWith(".mp3", ignoreCase = true)!! -> {
                "audio"
            }
            mediaURL?.endsWith(".mpd", ignoreCase = true)!! -> {
                "application/dash+xml"
            }
            mediaURL?.endsWith(".mp4", ignoreCase = true)!! -> {
                "application/mp4"
            }
            else -> {
                "audio"
            }
        }

        // Exactly one subtitle track is attached, the WebVTT file from the chosen item, tagged as
        // English; a null link throws.
        val subtitleConfigurations = mutableListOf<g3.w_2.i_2>().apply {

                add(
                    g3.w_2.i_2(Uri.parse(item.link!!), "text/vtt", "en")
                )

        }

        // Create MediaItem with the selected subtitle; protected streams also get a DRM scheme and token
        if (!TextUtils.isEmpty(model.data?.head?.headData?.misc?.downloadLink?.drm?.token)){
        // Only streams that carry a non-empty DRM token get a DRM scheme and license token on the
        // media item; others play with no DRM setup.
        val uuid =
            j3.h0_2.x(g3.h_2.d.toString())

                mediaItem.e.a = uuid
                mediaItem.e.a(model.data?.head?.headData?.misc?.downloadLink?.drm?.token)
        }
        // Stream URL and image are asserted non-null, so content missing either one cannot have
        // its subtitle switched.
        mediaItem.b = Uri.parse(model.data?.head?.headData?.misc?.url!!)
        mediaItem.f(subtitleConfigurations)
        val mediaMetadata = g3.c0_2.a_2()
        mediaMetadata.a = model.data?.head?.headData?.title
        mediaMetadata.e = model.data?.head?.headData?.title
        mediaMetadata.f = model.data?.head?.headData?.subtitle
        mediaMetadata.m = Uri.parse(model.data?.head?.headData?.image!!)
        mediaMetadata.g = model.data?.head?.headData?.misc?.description
        mediaItem.l = g3.c0_2(mediaMetadata)
        mediaItem.c = mimeType

        mediaItems!!.add(mediaItem.a())


        mediaItems?.let { songsList ->

            if (songsList.size > 0) {

                exoPlayer?.let {
                    val currentPosition = it.currentPosition
                    // The playlist is replaced to attach the chosen subtitle track, which resets
                    // playback, so the position read just before is restored after prepare.
                    it.K0(songsList)
                    it.b()
                    if (currentPosition != null) {
                        // A position of zero is not restored, so playback at the very start simply
                        // begins from the beginning.
                        if (currentPosition > 0) {
                            it.g(currentPosition)
                        }
                    }
                }

            }

        }
    }


    fun showMiniVideoPlayer(intent: Intent) {
        CommonUtils.logDebugMessage("showMiniVideoPlayer", "showMiniVideoPlayer called");
        if (intent.hasExtra("video_start_position")) {
            val VIDEO_START_POSITION = intent.getLongExtra("video_start_position", 0)
            var videoList =
                intent.getParcelableArrayListExtra<PlayableContentModel>("video_list_data")
            var selectedTrackPosition = intent.getIntExtra("selectedTrackPosition", 0)
            // The selected index is used unchecked, so an index outside the list, or a missing
            // list, throws.
            var model = videoList!![selectedTrackPosition]
            val mediaUrl = model.data?.head?.headData?.misc?.url
            val drmSessionToken =
                model.data?.head?.headData?.misc?.downloadLink?.drm?.token
            val selectedContentTitle = model.data?.head?.headData?.title
            val selectedContentSubtitle = model.data?.head?.headData?.subtitle
            val selectedImageUrl = model.data?.head?.headData?.image
            if (mediaUrl != null && selectedContentTitle != null && contentName != null) {
                if (selectedContentSubtitle != null && selectedImageUrl != null) {
                    // Content is shared only when a DRM token is present, together with subtitle
                    // and image; without a token the playback state is still updated.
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

                // The playback counter is incremented so this update counts as a new playback of
                // the same video.
                tracksViewModel.updatePlaybackState(
                    VIDEO_START_POSITION,
                    BaseActivity.playbackCounter + 1,
                    false
                )

             }

            CommonUtils.logDebugMessage("VIDEO_START_POSITION-1", VIDEO_START_POSITION.toString());
        }
    }

    fun updateSkipButtons(currentPosition: Long) {
        // The skip-intro button shows only strictly between introStart and bufferStartTime; for
        // example, with 5000 and 30000 it appears at 10000 ms and hides at 30000 ms.
        if (introStart < currentPosition && bufferStartTime > currentPosition) {
            (`_$_findCachedViewById`(R.id.video_player_skip_intro) as LinearLayoutCompat).visibility =
                View.VISIBLE
        } else {
            (`_$_findCachedViewById`(R.id.video_player_skip_intro) as LinearLayoutCompat).visibility =
                View.INVISIBLE
        }

        // The skip-credits button shows only strictly between bufferEndTime and creditEnd, under
        // the same rule as the intro window.
        if (bufferEndTime < currentPosition && creditEnd > currentPosition) {
            (`_$_findCachedViewById`(R.id.video_player_skip_credit) as LinearLayoutCompat).visibility =
                View.VISIBLE
        } else {
            (`_$_findCachedViewById`(R.id.video_player_skip_credit) as LinearLayoutCompat).visibility =
                View.INVISIBLE
        }
    }

    fun postProgressUpdate() {
        // Any queued progress callback is removed first so repeated calls never leave more than
        // one pending run on the main thread.
        if (handler != null) {
            handler?.removeCallbacks(progressRunnable)
            handler?.post(progressRunnable)
        } else {
            // The handler is created lazily on the main looper so progress updates always touch
            // views from the UI thread.
            handler = Handler(Looper.getMainLooper())
            handler?.post(progressRunnable)
        }
    }

    var mediaItems: ArrayList<g3.w_2>? = null

    fun startPlayerService(videoListModel: ArrayList<PlayableContentModel>) {
        // Initialize and start the VideoPlayerService
        if (exoPlayer == null) {
            serviceIntent = Intent(requireContext(), VideoPlayerService::class.java)
            val bundle = Bundle()
            bundle.putParcelableArrayList("ItemKey", videoListModel)
            bundle.putString("videoAudioList", "video")
            bundle.putInt("selectedTrackPosition", playableItemPosition)
            serviceIntent?.putExtra("BundleKey", bundle)
            CommonUtils.logDebugMessage("selectedContentId2", contentId)
            // Stop any existing service before starting a new one
            requireContext().stopService(serviceIntent)
            serviceIntent?.let {
                // The service is started as a foreground service and also bound, so it keeps
                // running while the fragment gets a connection to it.
                v1.b_2.startForegroundService(requireContext(), it)
                requireContext().bindService(it, serviceConnection, Context.BIND_AUTO_CREATE)
                initializePlayer()
            }
            CommonUtils.logDebugMessage("videoListModel", "startPlayerService initializePlayer")

        } else {
            CommonUtils.logDebugMessage("videoListModel", "startPlayerService mPlayer not null")
        }
    }

    companion object Constants {
        /**
         * Shared across instances through the companion object, this index chooses which item of
         * the list the service plays first.
         */
        var playableItemPosition: Int = 0
    }
}
