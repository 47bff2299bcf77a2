package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.OnUserSubscriptionUpdate
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.Quality
import com.ixtania.music.data.model.QualityAction
import com.ixtania.music.data.model.VideoQuality
import com.ixtania.music.player.videoplayer.AudioSubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.SubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.VideoQualitySelectBottomSheetFragment
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.data.preference.SharedPrefHelper
import app.ui.adapter.RecommendationAdapter
import app.viewmodel.ChannelViewModel
import app.viewmodel.LiveDataFactory
import app.analytics2.EventManager
import app.analytics.event.VideoPlayerVideoQualitySelectedEvent
import app.util2.SnackbarHelper
import app.util2.ViewUtils
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject
import playback.PlaybackListener

class MusicVideoDetailsFragment : BaseFragment(),
    RecommendationAdapter.OnMoreClickListener,
    VideoQualitySelectBottomSheetFragment.QualitySelectListener,
    SubtitleSelectBottomSheetFragment.SubtitleSelectListener, View.OnTouchListener,
    AudioSubtitleSelectBottomSheetFragment.AudioSubtitleSelectListener,
    BaseActivity.NetworkListener, OnUserSubscriptionUpdate, PlaybackListener,
    BaseActivity.ServiceListener, SimilarVideoFragment.SimilarVideoListener,
    OnParentItemClickListener {


    var trackSelector: DefaultTrackSelector? = null
    var qualitySheet: VideoQualitySelectBottomSheetFragment? = null
    var prevPos = 0
    var forwardPos = 0
    var durationPos: Long = 0
    var viewModel: ChannelViewModel? = null
    var exoPlayer: ExoPlayer? = null
    var contentId: String? = null
    val playableList: ArrayList<PlayableContentModel> = ArrayList()


    companion object {
        // Kept in the companion, so it is shared by every instance of this fragment rather than
        // held per screen.
        var playableItemPosition: Int = 0

    }


    override fun onVideoQualitySelected(videoQuality: VideoQuality) {


        //saveSetting
        if (ConnectionUtil(requireContext()).d()) {

            // Any failure while building or posting the settings JSON is reported with a snackbar,
            // and the method still goes on to apply the quality locally.
            try {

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

                // The server copy is only sent when connected; offline, the user gets a negative
                // toast, but the local preference and player cap below are still applied.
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

        // The logged quality is looked up from the title text, while the track cap below uses the
        // numeric bitrate, so the two can disagree if title and bitrate do not match.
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
        val eventProp: MutableMap<String?, String?> =
            HashMap()

        // Prefixing with an empty string turns a null bandwidth into the text "null" instead of
        // failing.
        eventProp["stream_quality_selected"] = "" + videoQuality.bandwidth
        // Indexes playableList with the shared companion position, so the list must already hold
        // an item at that index or this throws before the quality is applied.
        eventProp["content_type_streaming"] =
            SnackbarHelper.removeSpecialCharactersUsingRegex(""+playableList.get(playableItemPosition).data?.head?.headData?.type)
        eventProp["player_type"] = "Full Player"
        CommonUtils.logDebugMessage("TAG", "videoplayerforward$eventProp")

        EventManager.getInstance()
            .sendEvent(VideoPlayerVideoQualitySelectedEvent(eventProp))

        // Stored even when the server save fails or the device is offline, so the local choice
        // always follows the latest selection.
        SharedPrefHelper.getInstance().putString(videoQuality.title,"LAST_VIDEO_QUALITY")

        // The cast yields null when no player exists, so the bitrate cap below is then skipped
        // silently; it is not deferred to a later player.
        trackSelector = exoPlayer?.trackSelector as DefaultTrackSelector?

        var trackSelectionParameters = DefaultTrackSelector.ParametersBuilder()
            .setMaxVideoBitrate(videoQuality.bitrate!!.toInt())
            .build()
        // This replaces the whole parameter set with defaults plus the bitrate cap, so any other
        // constraint set earlier on this selector is dropped.
        trackSelector?.parameters = trackSelectionParameters


        // Dismissed last so the sheet stays open if an earlier step throws.
        qualitySheet?.dismiss()
    }



    /**
     * An empty or null id does nothing, so the current player and content stay as they were.
     */
    fun loadVideo(contentId: String?) {
        if (!TextUtils.isEmpty(contentId)) {

            // The old player is released before the id changes so it never keeps playing alongside
            // the new content.
            releasePlayer()

            this.contentId = contentId
            loadVideoDetail()

            (requireActivity() as MainActivity).openContentList(
                ArrayList(emptyList()), this, true
            )
        }
    }

    /**
     * Status codes with no branch leave the current icon unchanged.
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

            // Branch order does not matter here; 4 is matched by value, not position.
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
                downloadIcon.setImageDrawable(v1.b.getDrawable(requireContext(),R.drawable.ic_pause_round))
            }
        }
    }

    /**
     * Both seek buttons are always shown or hidden together.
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
}
