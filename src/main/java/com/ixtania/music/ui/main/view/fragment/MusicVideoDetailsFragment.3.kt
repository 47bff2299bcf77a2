package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.RecommendationAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.OnUserSubscriptionUpdate
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.player.videoplayer.AudioSubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.SubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.VideoQualitySelectBottomSheetFragment
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R
import listener.FragmentListener
import app.viewmodel.StreamViewModel

class MusicVideoDetailsFragment : BaseFragment(), RecommendationAdapter.OnMoreClickListener,
    VideoQualitySelectBottomSheetFragment.QualitySelectListener,
    SubtitleSelectBottomSheetFragment.SubtitleSelectListener, View.OnTouchListener,
    AudioSubtitleSelectBottomSheetFragment.AudioSubtitleSelectListener, BaseActivity.OnLocalBroadcastEventCallBack,
    OnUserSubscriptionUpdate, FragmentListener, BaseActivity.OnActivityEventListener,
    SimilarVideoFragment.SimilarVideoListener, OnParentItemClickListener {

    companion object {
        @JvmField
        var currentPlayableContent: PlayableContentModel? = null

        @JvmField
        var playerView: PlayerView? = null
    }

    var hasLoadedCastContent: Boolean = false

    var player: g3.j0_2? = null

    var exoPlayer: ExoPlayer? = null

    var currentMediaItem: g3.w_2? = null

    var isFavourite: Boolean = false

    var viewModel: StreamViewModel? = null

    var showNoInternetPopUp: Boolean = false

    val isPipEnabled: Boolean = true

    override fun onLocalBroadcastEvent(context: Context?, intent: Intent) {
        // Broadcasts can arrive after the fragment is detached, and requireContext() and view
        // lookups below would fail then.
        if (!isAdded) {
            return
        }
        val event = intent.getIntExtra("EVENT", 0)
        val key = intent.getIntExtra("key", -1)
        CommonUtils.logDebugMessage("MusicVideoDetailFragment", "onLocalBroadcastEventCallBack-event-$event-key-$key")
        // Event 110 with key 3 enters picture-in-picture only on API 26 or later and only on
        // devices with the PiP feature, and only while the video is playing.
        if (event == 110 && key == 3 && Build.VERSION.SDK_INT >= 26
            && requireContext().packageManager.hasSystemFeature("android.software.picture_in_picture")
            && isPipEnabled
        ) {
            if (exoPlayer != null && exoPlayer?.isPlaying!!) {
                exoPlayer?.currentPosition!!
                startPictureInPicture()
            }
        }

        // Event 109 clears the scroll view's top, side and bottom padding.
        if (event == 109) {
            val rvOnline = `_$_findCachedViewById`(R.id.scrollView) as NestedScrollView
            CommonUtils.setViewGroupPadding(rvOnline, requireContext(),resources.getDimensionPixelSize(R.dimen.dimen_0),resources.getDimensionPixelSize(R.dimen.dimen_0),resources.getDimensionPixelSize(R.dimen.dimen_0),0)
        }
    }

    // Hands playback over to the new player, keeping the position and play state of the previous one
    fun setCurrentPlayer(currentPlayer: g3.j0_2) {
        if (isAdded && currentPlayableContent != null && playerView != null) {
            Log.d(
                TAG,
                "setCurrentPlayer: currentPlayer:" + (currentPlayer == exoPlayer)
            )
            // Switching to the player already in use would stop and release the live player below,
            // so the call returns early.
            if (player == currentPlayer) {
                return
            }
            playerView?.setPlayer(currentPlayer)
            // Tapping hides the controls only for the local ExoPlayer; for any other player the
            // controls stay up on touch.
            playerView?.setControllerHideOnTouch(currentPlayer === exoPlayer)

            val castPlayer = BaseFragment.castPlayer
            if (currentPlayer === castPlayer && castPlayer?.o1()!!) {
                Log.d(TAG, "setCurrentPlayer: castPlayer called:${BaseFragment.castPlayer}")
                // A timeout of 0 keeps the controls showing while casting, since the local surface
                // shows only the cast artwork.
                playerView?.setControllerShowTimeoutMs(0)
                playerView?.let { it.i(it.h()) }
                playerView?.setDefaultArtwork(
                    ResourcesCompat.getDrawable(
                        context?.resources!!,
                        R.drawable.ic_baseline_cast_connected_400,
                        null
                    )
                )
                // The cast flag is reset on every switch to cast, so content is treated as not yet
                // loaded on the new session.
                hasLoadedCastContent = false // Mark that cast content isn't loaded yet
            } else {
                // Controls on the local player hide after 5000 ms, which is 5 seconds.
                playerView?.setControllerShowTimeoutMs(5000)
                playerView?.setDefaultArtwork(null)
            }

            // Before the handover, the old player's play-when-ready flag and position are kept so
            // the new player resumes where the old one was; they are read before stop() because
            // stopping discards them.
            val previousPlayer = player!!
            // This value means "no position": a player that had already ended hands over no
            // position, so the new player starts from its default position instead of the end.
            var previousMs = -9223372036854775807L
            var previousPlayWhenReady = false
            // 4 is the ended playback state
            if (previousPlayer.a() != 4) {
                previousPlayWhenReady = previousPlayer.g0()
                previousMs = previousPlayer.currentPosition
            }
            // The previous player is stopped and released before the new one is prepared, so both
            // never play the same stream at once.
            previousPlayer.stop()
            previousPlayer.o()
            Log.d(
                TAG,
                "setCurrentPlayer: previousPlayer called:"
            )
            player = currentPlayer


            currentPlayer.w0(PlayerListener())

            val mediaItem: g3.w_2?
            val playerDataModel = currentPlayableContent
            if (playerDataModel != null) {
                val headData = playerDataModel.data?.head?.headData
                val vodUrl = headData?.misc?.url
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
                val mediaItemBuilder = g3.w_2.b_2()
                mediaItemBuilder.b = Uri.parse(vodUrl)
                val metadataBuilder = g3.c0_2.a_2()
                metadataBuilder.a = headData?.title
                metadataBuilder.e = headData?.title
                metadataBuilder.f = headData?.subtitle
                // A null image on the head data throws here, so the artwork URI must be present
                // for this content.
                metadataBuilder.m = Uri.parse(headData?.image!!)
                metadataBuilder.g = headData.misc?.description
                mediaItemBuilder.l = g3.c0_2(metadataBuilder)
                mediaItemBuilder.c = mimeType
                mediaItem = mediaItemBuilder.a()
                // The new item is set at the saved position and given the saved play flag before
                // prepare, so playback resumes rather than restarting.
                player?.p0(mediaItem, previousMs)
                player?.K(previousPlayWhenReady)
                player?.b()
                Log.d(
                    TAG,
                    "setCurrentPlayer: title" + currentMediaItem?.e?.a + " artworkUri:" + currentMediaItem?.e?.m + " displayTitle:" + currentMediaItem?.e?.e + " "
                )
                Log.d(
                    TAG,
                    "setCurrentPlayer: mediaItem1$mediaItem"
                )
            } else {

                // With no current content, the last media item is reused; if that is also null,
                // the new player is attached but left idle.
                mediaItem = currentMediaItem
                if (mediaItem != null) {
                    player?.p0(mediaItem, previousMs)
                    player?.K(previousPlayWhenReady)
                    player?.b()
                }
            }
        }
    }

    fun setFollowingStatus() {
        CommonUtils.logDebugMessage(TAG, "setFollowingStatus: $isFavourite")
        if (isFavourite) {
            (`_$_findCachedViewById`(R.id.ivWatchlist) as FontAwesomeImageView).setImageDrawable(CommonUtils.createGradientHolder(requireContext(), R.string.icon_tick, R.color.colorWhite))
        } else {
            (`_$_findCachedViewById`(R.id.ivWatchlist) as FontAwesomeImageView).setImageDrawable(CommonUtils.createGradientHolder(requireContext(), R.string.icon_watch_later, R.color.colorWhite))
        }
    }

    fun setUpVideoListViewModel(parentId: String, isRecommendation: Boolean) {
        // The view model is scoped to this fragment, so repeat calls return the same instance and
        // keep adding observers to it.
        viewModel = ViewModelProvider(this).get(StreamViewModel::class.java)
        CommonUtils.logDebugMessage("MusicVideoDetailFragment", "setUpVideoListViewModel-isShowNoInternetPopUp-$showNoInternetPopUp")
        // When offline, nothing is fetched and only the negative toast is shown;
        // showNoInternetPopUp decides whether the connectivity check shows its own popup.
        if(ConnectionUtil(requireContext()).isOnline(showNoInternetPopUp)){
            viewModel?.fetchContentDetails(
                requireContext(),
                parentId
            )?.observe(this) { baseResponse ->
                if (baseResponse != null) {
                    try {
                        showNoDataFound(false)
                        // The same content-details response fills either the stream details or the
                        // recommendation list, depending on the caller's flag.
                        if (!isRecommendation) {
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

}
