package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import callbacks.ItemCallback
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.OnUserSubscriptionUpdate
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.player.videoplayer.AudioSubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.SubtitleSelectBottomSheetFragment
import com.ixtania.music.player.videoplayer.VideoQualitySelectBottomSheetFragment
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R
import download.DownloadTracker
import helper.PlayerHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.listeners.ClickDispatcher2
import app.viewmodel.StreamViewModel
import java.util.ArrayList

class MusicVideoDetailsFragment : BaseFragment(), PlayerHelper.PlayerCallback,
    VideoQualitySelectBottomSheetFragment.QualitySelectListener, SubtitleSelectBottomSheetFragment.SubtitleSelectListener,
    View.OnTouchListener, AudioSubtitleSelectBottomSheetFragment.AudioSubtitleSelectListener, BaseActivity.ActivityCallback,
    OnUserSubscriptionUpdate, ItemCallback, BaseActivity.ActivityListener, SimilarVideoFragment.SimilarVideoListener,
    OnParentItemClickListener {

    companion object {
        var isOpened: Boolean = false
    }

    var downloadChecker: DownloadTracker? = null
    private var selectedIndex = 0
    public var brightnessLevel :Int = 0
    private var lastClickTime: Long = 0
    private var streamStartTime: Long = 0
    var streamViewModel: StreamViewModel? = null
    private var isInPipMode = false

    private var contentId :String? = null
    private var downloadState = 0

        private val playableList: java.util.ArrayList<PlayableContentModel> = java.util.ArrayList()
    var positionList: ArrayList<Int>? = null

    private var isPrepared = false

    val eventListener = PipControlReceiver()

    // Restores the download state of the current video and, for a stored download, plays it offline.
    fun initDownloadMusic(){
        // Nothing runs until the view is inflated, which also guards the non-null view lookups
        // further down.
        if(view?.findViewById<FontAwesomeImageView>(R.id.ivDownload) != null) {
            val item : FontAwesomeImageView?
            item = view?.findViewById<FontAwesomeImageView>(R.id.ivDownload)
            item?.requestFocus()

            // Without a content id no lookup is made and downloadState keeps its previous value
            // for the icon below.
            if (!TextUtils.isEmpty(contentId)){
                var downloadQueue: DownloadQueue?
                var downloadedAudio: DownloadedAudio?
                downloadQueue = AppDatabase.getAppDatabase()?.downloadQueueDao()
                                        ?.findByContentId(contentId.toString())
                downloadedAudio = AppDatabase.getAppDatabase()?.downloadedAudioDao()
                                        ?.findByContentId(contentId.toString())
                // A stored download is played offline only for premium users; everyone else falls
                // through to the queue check below, even when the file exists.
                if (downloadedAudio != null && CommonUtils.isPremiumUser()) {
                        // Runs on a background scope that is not tied to the fragment's lifecycle,
                        // so it is not cancelled when the view is destroyed.
                        CoroutineScope(Dispatchers.IO).launch {
                            CommonUtils.logUnitMessage(contentId)
                        }
                        // An empty downloadedFilePath means the video was kept by the download
                        // tracker, so playback uses the download URL rather than a local cache
                        // file.
                        val MovierPlayerRequired =
                            TextUtils.isEmpty(downloadedAudio.downloadedFilePath)
                        CommonUtils.logDebugMessage(
                            TAG,
                            "initDownloadMusic -> setUpVideoListViewMode: downloadedAudio$downloadedAudio"
                        )

                        var isDownloaded : Boolean?= null
                            isDownloaded = downloadChecker?.isDownloaded(downloadedAudio.downloadUrl!!)
                        // Throws if downloadChecker is null, since isDownloaded stays null. A file
                        // counts as lost only when the tracker has no copy and no local path was
                        // stored; then the row is deleted and the video is loaded online instead.
                        if(!isDownloaded!! && MovierPlayerRequired){
                            setUpVideoListViewModel(contentId, false)
                            AppDatabase.getAppDatabase()?.downloadedAudioDao()?.deleteByContentId(contentId.toString())
                        }else{

                                var setPlayableContent1= PlayableContentModel()
                                // Every field copied here is asserted non-null, so a partially
                                // saved download row throws instead of playing. The assignments go
                                // through safe calls, so if data, head or headData is null they
                                // are silently skipped.
                                setPlayableContent1.data?.head?.headData?.id = downloadedAudio.contentId!!
                                setPlayableContent1.data?.head?.headData?.title = downloadedAudio.title!!
                                setPlayableContent1.data?.head?.headData?.image = downloadedAudio.image!!
                                setPlayableContent1.data?.head?.headData?.type = downloadedAudio.type!!
                                if (MovierPlayerRequired) {
                                    setPlayableContent1.data?.head?.headData?.misc?.url = downloadedAudio.downloadUrl.toString()
                                } else {
                                    // The local path is built from the parent of the external
                                    // cache directory plus files/video/, and requires the fragment
                                    // to be attached, since context is asserted non-null.
                                    val movieMrFile = context!!.getExternalCacheDir()!!.getParentFile().toString() + "/files/video/"
                                    val newMovieMrFile = movieMrFile + "temp.cache"
                                    CommonUtils.logTaggedMessage(downloadedAudio.downloadedFilePath.toString(), newMovieMrFile)

                                    // The stored file's path is only logged, never copied, before
                                    // the player is pointed at temp.cache; the one-second sleep
                                    // blocks whichever thread called this method before that URL
                                    // is used.
                                    Thread.sleep(1000)
                                    setPlayableContent1.data?.head?.headData?.misc?.url = newMovieMrFile
                                }
                                setPlayableContent1.data?.head?.headData?.misc?.downloadLink?.drm?.url = downloadedAudio.downloadUrl!!
                                setPlayableContent1.data?.head?.headData?.misc?.downloadLink?.drm?.token = downloadedAudio.drmLicense
                                setPlayableContent1.data?.head?.headData?.misc?.movierights = CommonUtils.getListFromString(downloadedAudio.movierights!!)

                                // Every skip marker must be stored and numeric; a null value
                                // throws here, and a non-numeric string throws from toLong.
                                setPlayableContent1.data?.head?.headData?.misc?.skipIntro = PlayableContentModel.Data.Head.HeadData.Misc.SkipIntro(
                                    downloadedAudio.skipCreditET?.toLong()!!,
                                    downloadedAudio.skipCreditST?.toLong()!!,
                                    downloadedAudio.skipIntroET?.toLong()!!,
                                    downloadedAudio.skipIntroST?.toLong()!!
                                )

                                setPlayableContent1.data?.head?.headData?.misc?.explicit = downloadedAudio.explicit!!
                                setPlayableContent1.data?.head?.headData?.misc?.attributeCensorRating =
                                    CommonUtils.getListFromString(downloadedAudio.attribute_censor_rating!!)

                               // playableList is never cleared, so calling this again appends
                               // another entry before the player service is started.
                               playableList.add(setPlayableContent1)
                                startPlayerService2(playableList)

                            // State 4 marks a finished download; reaching it from this branch
                            // shows the details view and hides the loading shimmer.
                            downloadState =4
                            view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)!!.visibility = View.GONE;
                            view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)!!.stopShimmer();
                            view?.findViewById<RelativeLayout>(R.id.videoDetailroot)?.visibility = View.VISIBLE
                            CommonUtils.logDebugMessage(TAG,
                                "initDownloadMusic startPlayerService -> setUpVideoList size:${playableList.size}")

                        }

                } else {
                    if (downloadQueue != null) {
                        CommonUtils.logDebugMessage(
                            TAG,
                            "initDownloadMusic downloadQueue -> setUpVideoListViewMode"
                        )
                        // Queued downloads still load the online details, since nothing is stored
                        // locally yet.
                        setUpVideoListViewModel(contentId, false)

                        // The queued row's status is copied only when its content id matches;
                        // statuses other than 1, 2 or 3 leave downloadState as it was.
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
                        downloadState =0
                        setUpVideoListViewModel(contentId, false)
                    }
                }

            // States 0-4 map to icon and label pairs. Only the fallback branch, which covers 0 and
            // any unmatched value, installs a click listener on rlDownload, so the other states
            // keep whatever listener was set earlier.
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
                    view?.findViewById<LinearLayoutCompat>(R.id.rlDownload)?.setOnClickListener(ClickDispatcher2(this, 17))
                }
            }
            }
        }
    }

}
