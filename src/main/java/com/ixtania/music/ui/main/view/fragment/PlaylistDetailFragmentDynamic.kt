/*
 * Routes download-queue status changes to view updates on this playlist fragment, and switches its
 * two play-all controls between play and pause. onDownloadQueueItemChanged reads the queue row and
 * the downloaded-audio row for the item's id. For the queued, started and completed statuses it
 * passes both rows, with the fragment, to a matching update handler. Every other status only logs
 * the id. playPauseStatusChange updates the main play-all icon and label, waits 800 ms, then
 * updates the action-bar copy the same way.
 */
package com.ixtania.music.ui.main.view.fragment

import android.widget.TextView
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R
import download.DownloadItem
import status.DownloadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun PlaylistDetailFragmentDynamic.onDownloadQueueItemChanged(
    item: DownloadItem,
    status: DownloadStatus
) {
    // A fragment that is not attached gets no database reads and no view changes.
    if (!isAdded) return

    CommonUtils.log("DWProgrss-onChangedid", item.id.toString())
    CommonUtils.log("DWProgrss-onChanged", status.toString())
    // Both lookups use the same id. Either result is null when the database instance is null or no
    // row matches, and the handlers receive those nulls as they are.
    val downloadQueue: DownloadQueue? = AppDatabase.getInstance()?.downloadQueueDao()?.getById(item.id)
    val downloadedAudio: DownloadedAudio? = AppDatabase.getInstance()?.downloadedAudioDao()?.getById(item.id)
    when (status) {
        DownloadStatus.ADDED -> logDownloadEvent(item, "DWProgrss-ADDED")
        DownloadStatus.QUEUED -> {
            // The queued, started and completed handlers touch views, so they run on Main; every
            // other status is only logged. Each handler is built and then invoked.
            withContext(Dispatchers.Main) {
                DownloadQueuedItemUpdate(item, this@onDownloadQueueItemChanged, downloadQueue, downloadedAudio)()
            }
        }
        DownloadStatus.STARTED -> {
            withContext(Dispatchers.Main) {
                DownloadStartedItemUpdate(item, this@onDownloadQueueItemChanged, downloadQueue, downloadedAudio)()
            }
        }
        DownloadStatus.COMPLETED -> {
            withContext(Dispatchers.Main) {
                DownloadCompletedItemUpdate(item, this@onDownloadQueueItemChanged, downloadQueue, downloadedAudio)()
            }
        }
        DownloadStatus.CHANGED -> logDownloadEvent(item, "DWProgrss-CHANGED")
        DownloadStatus.ERROR -> logDownloadEvent(item, "DWProgrss-ERROR")
        DownloadStatus.PAUSED -> logDownloadEvent(item, "DWProgrss-PAUSED")
        DownloadStatus.RESUMED -> logDownloadEvent(item, "DWProgrss-RESUMED")
        DownloadStatus.CANCELLED -> logDownloadEvent(item, "DWProgrss-CANCELLED")
        DownloadStatus.REMOVED -> logDownloadEvent(item, "DWProgrss-REMOVED")
        DownloadStatus.DELETED -> logDownloadEvent(item, "DWProgrss-DELETED")
        DownloadStatus.UPDATED -> logDownloadEvent(item, "DWProgrss-UPDATED")
        DownloadStatus.NETWORK -> logDownloadEvent(item, "DWProgrss-NETWORK")
        else -> {}
    }
}

/**
 * When isPause is false the controls show the pause icon with general_str. When it is true they
 * show the play icon with podcast_str_4. The view writes after the delay resume on the caller's
 * dispatcher, so the caller must already be on the main thread.
 */
suspend fun PlaylistDetailFragmentDynamic.playPauseStatusChange(isPause: Boolean, iconColor : Int){

    if(!isPause){
        view?.findViewById<FontAwesomeImageView>(R.id.ivPlayAll)?.applyIcon(CommonUtils, requireContext(), R.string.icon_pause_3,
            iconColor
        )
        view?.findViewById<TextView>(R.id.tvPlayAll)?.text = getString(R.string.general_str)
        // The pause in either branch makes the action-bar pair change about 800 ms after the main
        // pair.
        withContext(Dispatchers.Default) {
            delay(800)
        }
    }else{
        view?.findViewById<FontAwesomeImageView>(R.id.ivPlayAll)?.applyIcon(CommonUtils, requireContext(), R.string.icon_play_2,
            iconColor
        )
        view?.findViewById<TextView>(R.id.tvPlayAll)?.text = getString(R.string.podcast_str_4)
        withContext(Dispatchers.Default) {
            delay(800)
        }
    }
    // This tests the same flag as the first branch, so both pairs always end in the same state.
    if(!isPause){
        view?.findViewById<FontAwesomeImageView>(R.id.ivPlayAllActionBar)?.applyIcon(CommonUtils, requireContext(), R.string.icon_pause_3,
            iconColor
        )
        view?.findViewById<TextView>(R.id.tvPlayAllActionBar)?.text = getString(R.string.general_str)
    }else{
        view?.findViewById<FontAwesomeImageView>(R.id.ivPlayAllActionBar)?.applyIcon(CommonUtils, requireContext(), R.string.icon_play_2,
            iconColor
        )
        view?.findViewById<TextView>(R.id.tvPlayAllActionBar)?.text = getString(R.string.podcast_str_4)
    }


}

/** Logs the download's id under [tag], so each status line can be matched to its download. */
private fun PlaylistDetailFragmentDynamic.logDownloadEvent(item: DownloadItem, tag: String) =
    CommonUtils.logDebugMessage(tag, item.id.toString())
