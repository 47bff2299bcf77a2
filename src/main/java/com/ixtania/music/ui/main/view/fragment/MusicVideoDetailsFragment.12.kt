package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.RecommendationAdapter
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import com.ixtania.music.data.model.AdsConfigModel
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.OnUserSubscriptionUpdate
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.player.audioplayer.services.AudioPlayerService
import com.ixtania.music.player.videoplayer.AudioSubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.SubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.VideoQualitySelectBottomSheetFragment
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.android.synthetic.main.fragment_music_video_details.*
import player.PlayerStateListener
import track.Track
import app.util2.AdUnitProvider
import app.util2.ViewUtils
import java.util.UUID

class MusicVideoDetailsFragment : BaseFragment(),
    RecommendationAdapter.OnMoreClickListener,
    VideoQualitySelectBottomSheetFragment.QualitySelectListener,
    SubtitleSelectBottomSheetFragment.SubtitleSelectListener,
    View.OnTouchListener,
    AudioSubtitleSelectBottomSheetFragment.AudioSubtitleSelectListener,
    BaseActivity.BackPressedListener,
    OnUserSubscriptionUpdate,
    PlayerStateListener,
    BaseActivity.NetworkListener,
    SimilarVideoFragment.SimilarVideoListener,
    OnParentItemClickListener {
    /**
     * 0 is unlocked, 1 is locked with the unlock button shown, and 2 is locked with the controls
     * hidden.
     */
    var isLocked = 0
    var selectedIndex: Int = 0
    var playTime: Long = 0

    var mediaItems = ArrayList<MediaItem>()
    var exoPlayer: ExoPlayer? = null
    var adsConfig: AdsConfigModel.Ft? = null

    fun enterFullScreen() {
        // Exceptions are swallowed, so a missing view or a non-MainActivity host leaves full
        // screen half applied with no sign.
        try {
            setPrevNextVisibility(false)
            setSeekButtonsVisible(true)
            tvHeading.visibility = View.VISIBLE
            rlExtraFeature.visibility = View.VISIBLE
            val drawableFull = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_minimize_video
            )
            // In full screen the button shows the minimize icon, so the same button leaves full
            // screen.
            full_screen_enter_exit.setImageDrawable(drawableFull)
            (activity as MainActivity).setOrientationDynamic()
            (activity as MainActivity).showStatusBar()
        } catch (ex: Exception) {
        }
    }

    override fun startTrackPlayback(
        selectedTrackPosition: Int,
        tracksList: MutableList<Track>,
        selectedTrackPlayStartPosition: Long
    ) {
        // Any failure here is only logged, so the service is not started and the caller is not
        // told.
        try {
            // Starting the service needs an attached fragment; when detached, the call is logged
            // and dropped.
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
                        // These extras tell the service to play from the queue at the given index
                        // and start offset.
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
        when {
            // When both checks could match, state 2 wins; other values change nothing.
            isLocked == 2 -> {
                bottomGradient?.let { ViewUtils.hide(it) }
                hideVolumeBrightnessSliders()
                rlCenterControll?.visibility = View.INVISIBLE
                rlBottomControll?.visibility = View.INVISIBLE
                head?.visibility = View.INVISIBLE
            }

            isLocked == 1 -> {
                rlUnLock?.apply {
                    // Only a visible unlock button is hidden; a button that is already gone or
                    // invisible keeps its state.
                    if (visibility == View.VISIBLE) visibility = View.GONE
                }

            }
        }
    }

    override fun onSubTitleItemClick(
        videoDetailData: PlayableContentModel,
        subtitleDetails: PlayableContentModel.Data.Head.HeadData.Misc.Sl.SubtitleItem
    ) {
        CommonUtils.logDebugMessage("TAG", "onSubTitleItemClick:" + videoDetailData)

        // Prepare sub item
        mediaItems = ArrayList()
        // The list is replaced rather than cleared, so only the item built below is handed to the
        // player.
        val fileURL = videoDetailData.data?.head?.headData?.misc?.url
        // The "!!" throws when the response has no url, so the caller must pass content with a
        // url. Extensions are matched anywhere in the url, ignoring case, and checked in order: a
        // url containing both ".m3u8" and ".mp4" is treated as HLS. Anything unmatched, including
        // ".mp3", gets the plain "audio" type.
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
        val subTitleConfigurationList2: MutableList<MediaItem.SubtitleConfiguration> =
            ArrayList()
        // Exactly one subtitle track is attached, always tagged "en", whatever language the chosen
        // item is in.
        subTitleConfigurationList2.add(
            MediaItem.Subtitle(
                Uri.parse(subtitleDetails.link),
                subtitleMime,
                "en"
            )
        )

        // DRM video play
        val drmToken = videoDetailData.data?.head?.headData?.misc?.downloadLink?.drm?.token
        // Both a null and an empty token take the non-DRM branch.
        if (!TextUtils.isEmpty(drmToken)) {
            // Widevine is always the scheme here; the "!!" relies on getDrmUuid recognising the
            // Widevine UUID string.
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

        // The playlist is rebuilt with the chosen subtitle, so the player is re-prepared and then
        // sent back to where it was. A position of zero is not restored, so playback at the very
        // start simply begins from the top.
        if (mediaItems.size > 0) {
            exoPlayer?.let { exoPlayer: ExoPlayer? ->
                val temp = exoPlayer!!.currentPosition
                exoPlayer.setMediaItems(mediaItems)
                exoPlayer.prepare()
                if (temp > 0) {
                    exoPlayer.seekTo(temp)
                }
            }
        }
    }

    /**
     * INVISIBLE keeps the sliders' layout space, unlike GONE.
     */
    fun hideVolumeBrightnessSliders() {
        brightness_slider_container?.visibility = View.INVISIBLE
        volume_slider_container?.visibility = View.INVISIBLE
    }

}
