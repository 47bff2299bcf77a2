package com.ixtania.music.ui.main.view.fragment

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.ClickAction
import com.ixtania.music.data.model.DownloadPlayCheckModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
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
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.ui.adapter.RecommendationAdapter
import callback.OnIndexSelectListener
import message.MessageAction
import tracking.StreamInfo
import app.viewmodel.ChannelViewModel
import app.viewmodel.LiveDataFactory
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

// Part of the MusicVideoDetailsFragment class. This section handles playback startup,
// censor-rating checks, video detail loading, and releasing the player and its receivers.
// The members used here but declared in other parts of the class:
//   fun setFollowingStatus()
//   fun startPlayerService(list: ArrayList<PlayableContentModel>)
//   fun loadVideo(contentId: String)
//   fun initDownloadMusic()
class MusicVideoDetailsFragment : BaseFragment(),
    RecommendationAdapter.OnMoreClickListener,
    VideoQualitySelectBottomSheetFragment.QualitySelectListener,
    SubtitleSelectBottomSheetFragment.SubtitleSelectListener,
    View.OnTouchListener,
    AudioSubtitleSelectBottomSheetFragment.AudioSubtitleSelectListener,
    BaseActivity.ActivityListener,
    OnUserSubscriptionUpdate,
    OnIndexSelectListener,
    BaseActivity.BackPressListener,
    SimilarVideoFragment.OnSimilarVideoClickListener,
    OnParentItemClickListener {

    private var contentViewModel: LiveDataFactory? = null
    private lateinit var videoDetailViewModel: ChannelViewModel
    private val defaultCensorRating: String
    private var brightnessLevel = 0
    private var selectedIndex: Int = 0
    private var contentId = ""
    private val is13PlusVideoSettingPopupVisible: Boolean
    private val playableList: ArrayList<PlayableContentModel> = ArrayList()

    private var showNoInternetPopUp: Boolean = false

    companion object {
        var currentPlayableContent: PlayableContentModel? = null

        var currentPlaylist: PlaylistDynamicModel? = null

        var playableItemPosition = 0
    }

    private var isFavourite = false

    // Player
    private var exoPlayer: ExoPlayer? = null
    private val serviceConnection: ServiceConnection
    private var isServiceBound = false
    private var serviceIntent: Intent? = null

    private val eventListener: BroadcastReceiver

    // Periodic progress updates
    private var progressHandler: Handler? = null
    private var progressRunnable: Runnable? = null

    override fun onDownloadUpdated(downloadManager: e4.g_2, download: e4.c_2) {
        // Update record
        mainScope.launch {
            updateDownloadStatus(download)
        }
    }

    fun startPlayerService2(videoList: ArrayList<PlayableContentModel>) {
        CommonUtils.logDebugMessage("videoListModel", "startPlayerService playableItemPosition:$playableItemPosition" + " size:" + videoList.size)

        CommonUtils.logDebugMessage("MusicVideo", "MusicVideoDetailFragment-startPlayerService-playableItemPosition-$playableItemPosition")

        // The bounds check guards every videoList[playableItemPosition] read below; an empty list
        // or a stale position from an earlier list starts nothing.
        if (videoList.isNotEmpty() && videoList.size > playableItemPosition) {
            // Track start of player event
            val track = StreamInfo(0).apply {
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
        // The listener starts playback once the censor-rating check lets the video through. The
        // returned flag decides the direct start below, so the service is started from one path or
        // the other, not from both.
        val isPlayVideo = CommonUtils.isAppInstalled(
                    requireContext(),
                    attributeCensorRating, object : MusicVideoCensorRatingListener{

                        override fun playMusicVideo(
                            downloadPlayCheckModel: DownloadPlayCheckModel?,
                            isPlayVideo: Boolean
                        ) {

                            startPlayerService(videoList)

                        }
                    }, is13PlusVideoSettingPopupVisible

                )

        CommonUtils.logDebugMessage("checkUserCensorRating","isPlayVideo:" + isPlayVideo)
        // A false result starts the service at once, but only while the fragment is attached,
        // because startPlayerService runs against a live fragment.
        if(!isPlayVideo && isAdded){
            startPlayerService(videoList)
        }else {
            CommonUtils.logDebugMessage(TAG,"Music-Video-Play content check")
        }

        }
    }
    fun loadVideoDetail() {
        // Look for an offline copy of this content
        val coroutineContext = AppDatabase.getInstance()?.downloadedAudioDao()?.findByContentId(contentId)

        // Without both an offline copy and a premium user, the No-Internet popup is always
        // allowed. With both, it is allowed only when the device is already online.
        showNoInternetPopUp = if (coroutineContext != null && CommonUtils.isPremiumUser()) {
            // A premium user with an offline copy only gets the No-Internet dialog while online
            ConnectionUtil(requireContext()).isOnline(false)
        } else {
            true
        }

        CommonUtils.logDebugMessage("MusicVideoDetailFragment", "startupApiCalls-false-isShowNoInternetPopUp-$showNoInternetPopUp videoDetailRespModel:$currentPlaylist")

        isFavourite = false
        // Type 88888 skips the detail request, the view models and the following status, and goes
        // straight to the download setup.
        if (currentPlaylist != null && currentPlaylist?.data?.head?.data?.type == 88888) {
            initDownloadMusic()
            return
        }
        setFollowingStatus()

        contentViewModel =  ViewModelProvider(this).get(LiveDataFactory::class.java)

        videoDetailViewModel = ViewModelProvider(this).get(ChannelViewModel::class.java)

        CommonUtils.logDebugMessage("MusicVideoDetailFragment","setupVideoDetailViewModel-isShowNoInternetPopUp-" + showNoInternetPopUp)

        // The detail request is made only when online. When offline, only the toast is shown and
        // no detail is fetched, but initDownloadMusic still runs below.
        if (ConnectionUtil(context).isOnline(showNoInternetPopUp)
        ) {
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

        // This runs on both the online and the offline path. Only the type-88888 case returns
        // earlier and calls it on its own.
        initDownloadMusic()
    }
    fun releasePlayer() {
        // Clearing the flag first makes a second call a no-op, so the service is unbound and the
        // receiver unregistered at most once per binding.
        if (isServiceBound) {
            isServiceBound = false
            // Call analytics method for previous player instance
            try {
                currentPlayableContent?.let { playableContent ->
                   val mediaContent =  IxtaniaMusicApp.getInstance()!!
                        .getEventData("" + playableContent.data?.head?.headData?.id)

                    // Seconds played so far. It stays 0 when there is no player or the position is
                    // not positive, so a 4500 ms position reports "4".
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
                    val end = exoPlayer?.duration!!
                    // Length starts as the player duration in seconds. A stored, non-"0" duration
                    // from the event data replaces it, so a 240000 ms player and a stored "200"
                    // report 200.
                    var played = TimeUnit.MILLISECONDS.toSeconds(end)
                    if(!TextUtils.isEmpty(mediaContent.duration!!)) {
                        if(mediaContent.duration!="0") {
                            played =(mediaContent.duration!!.toLong())
                        }
                    }
                    // Any non-positive length is reported as "0", so a negative duration never
                    // goes out in the params.
                    if(played > 0) {
                        params.put("length", played.toString())
                    } else {
                        params.put("length", "0")
                    }

                    // The connection fields are added only while an activity is attached, because
                    // requireActivity throws otherwise.
                    if(activity!=null) {
                        params["Connection Type"] = ConnectionUtil(requireActivity()).getType()
                        params["Consumption Type"] = if(ConnectionUtil(requireActivity()).isOnline(false)) mediaContent.consumptionType.toString() else "Offline"
                    }
                    // The analytics are sent on the IO scope, so building and sending them does
                    // not hold up the release that follows.
                    ioScope.launch {
                        sendPlayerAnalytics(params, mediaContent, playableContent, listenHistory, played)
                    }

                }
            } catch (e: Exception) {
            }
            // stop playback service
            if (serviceIntent != null) requireContext().stopService(serviceIntent)
            requireContext().unbindService(serviceConnection)

            // The player is released before it is detached from the view and set to null, and
            // nothing uses it after release.
            exoPlayer?.release()
            exoPlayer = null

            view?.findViewById<PlayerView>(R.id.video_player_view)?.player = null

            // The pending progress callback is removed so it cannot run against the released,
            // nulled player.
            progressHandler?.removeCallbacks(progressRunnable!!)
            (requireActivity() as MainActivity).musicVideoListener = null
            try {
                // The exception is swallowed so that a receiver that is not registered does not
                // abort the rest of the teardown.
                requireContext().unregisterReceiver(eventListener)
            } catch (e: Exception) {
            }
        }
    }
    override fun onIndexSelected(index: Int) {

    }


    override fun onSimilarVideoClick2(item: BodyRowsItemsItem?) {
        if (item != null) {

            val video = item.data
            CommonUtils.logDebugMessage(
                "MusicVideo",
                "MusicVideoDetailFragment-onSimilarVideoClick-ContentId-${video?.id}"
            )
            // The position is set to the current list size, which is the index the clicked video
            // will take if loadVideo appends it to playableList.
            playableItemPosition = playableList.size
            CommonUtils.logDebugMessage("MusicVideo","MusicVideoDetailFragment-onSimilarVideoClick-playableItemPosition2-$playableItemPosition")
            loadVideo(video?.id.toString())
        } else {
            CommonUtils.logDebugMessage("MusicVideo","MusicVideoDetailFragment-onSimilarVideoClick()-contentData-$item")
        }
    }

}
