package com.ixtania.music.ui.main.view.fragment

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat.getDrawable
import app.ui.adapter.RecommendationAdapter
import app.ui.adapter.VideoListAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.ClickAction
import com.ixtania.music.data.model.DownloadPlayCheckModel
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.OnUserSubscriptionUpdate
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.RestrictedDownload
import com.ixtania.music.player.videoplayer.AudioSubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.SubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.VideoQualitySelectBottomSheetFragment
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class MusicVideoDetailsFragment : BaseFragment(), RecommendationAdapter.OnMoreClickListener,
    VideoQualitySelectBottomSheetFragment.QualitySelectListener,
    SubtitleSelectBottomSheetFragment.SubtitleSelectListener, View.OnTouchListener,
    BaseActivity.ActivityListener, AudioSubtitleSelectBottomSheetFragment.AudioSubtitleSelectListener,
    OnUserSubscriptionUpdate,
    listener.ClickListener, BaseActivity.ServiceListener ,SimilarVideoFragment.SimilarVideoListener,
    OnParentItemClickListener {

    private var onToggleFullScreen: Boolean = false
    private var adManager: VideoListAdapter? = null

    companion object {
        /**
         * Shared across all instances of this fragment, so a new instance sees the playlist and
         * content set by the previous one.
         */
        var currentPlaylist: PlaylistDynamicModel? = null
        var currentPlayableContent: PlayableContentModel? = null
        var playableItemPosition = 0
    }

    private val playableList = ArrayList<PlayableContentModel>()


    private var currentIndex = 0

    fun setVideoListData(model: PlayableContentModel) {
        // When the current playlist has type 88888 the list is reset, so only the newly set model
        // is sent to the player; for any other type models keep accumulating across calls.
        if(currentPlaylist?.data?.head?.data?.type == 88888){
            playableList.clear()
        }
        currentPlayableContent = model
        // The id, title and restricted_download values are force-unwrapped, so a model missing any
        // of them throws; restricted_download must also match a RestrictedDownload constant name
        // or valueOf throws.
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
        // Added after the log line, so the logged size is the count before this model is appended.
        playableList.add(currentPlayableContent!!)

        // Always true here, since a model was just appended; the else branch cannot be reached.
        if (playableList.size > 0) {
            startPlayerService2(playableList)
        } else {
            CommonUtils.logDebugMessage("NoSong", "NoSong")
        }
        // These view lookups use requireView, so this method throws if called before the view is
        // created or after it is destroyed.
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).visibility = View.GONE
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).stopShimmer()
        requireView().findViewById<RelativeLayout>(R.id.videoDetailroot)?.visibility =
            View.VISIBLE
        // For that playlist type every row's currentPlaying flag is rewritten, so exactly the rows
        // whose id matches items[currentIndex] end up true and any earlier playing mark is
        // cleared.
        if (currentPlaylist?.data?.head?.data?.type ==88888) {
            // Only the row matching the item at currentIndex is marked as playing
            currentPlaylist?.data?.head?.data?.items?.forEach { row ->
                if(currentIndex>=0 && currentPlaylist?.data?.head?.data?.items!=null && currentPlaylist?.data?.head?.data?.items!![currentIndex]?.data?.id == row.data?.id){
                    row.data?.currentPlaying = true
                } else {
                    row.data?.currentPlaying = false
                }
            }
            // The adapter is refreshed as a whole because the playing flags may change on any row.
            adManager?.apply {
                items = currentPlaylist?.data?.head?.data?.items!!
                notifyDataSetChanged()
            }
        }
    }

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
        // The activity leaves full screen only when onToggleFullScreen is false; the cast throws
        // if the host is not MainActivity.
        if (!onToggleFullScreen) {
            (activity as MainActivity).exitFullScreen()
        }
    }

}
