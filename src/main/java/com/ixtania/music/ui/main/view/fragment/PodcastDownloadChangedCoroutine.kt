/*
 * Refreshes one track row of the podcast list when a download changes state. It reads the item's
 * download-queue record and downloaded-audio record by id. For STARTED, QUEUED and COMPLETED, it
 * checks whether either record's parent is the podcast open in the head of the fragment's
 * dynamicModel. If so, it finds the matching track in trackList and tells the adapter to redraw
 * that row on the main thread. The queue record is tried first, and a match there ends the call;
 * the other statuses are only logged.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.utils.CommonUtils
import downloads.DownloadItem
import downloadstatus.DownloadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds one download event: the item, its new status and the fragment whose list reflects it.
 * Calling the instance does the handling from within a coroutine.
 */
internal class PodcastDownloadChangedCoroutine(
    private val item: DownloadItem,
    private val status: DownloadStatus,
    private val fragment: PodcastDetailsFragment
) {

    suspend operator fun invoke() {
        CommonUtils.logDebugMessage("DWProgrss-onChanged" + "id", item.id)
        CommonUtils.logDebugMessage("DWProgrss-onChanged", status.toString())
        // Both lookups run for every status, on the caller's dispatcher, before the status is
        // checked. Each is null when the database or the record is absent.
        val queues = AppDatabase.getDatabase()?.downloadQueueDao()?.getQueueById(item.id)
        val audios = AppDatabase.getDatabase()?.downloadedAudioDao()?.getAudioById(item.id)
        when(status){
            DownloadStatus.STARTED -> {
                CommonUtils.logDebugMessage("DWProgrss-STARTED", item.id)
                // Without an adapter, nothing is redrawn, though the lookups above have already
                // run.
                if(fragment.adapter != null) {
                    var isReelData = false
                    var index: Int? = null
                    if (queues != null && queues.parentId != null) {
                        // A record belongs to the open podcast when its parentId equals the head
                        // id of the static dynamicModel. If that head id is null, equals gives
                        // false and no row changes.
                        isReelData =
                            queues.parentId?.equals(PodcastDetailsFragment.dynamicModel?.data?.head?.data?.id)!!
                        if(isReelData) {
                            // A row matches when its data id equals the queue record's contentId.
                            // indexOfFirst yields -1 when no row matches, so the 0 fallback
                            // applies only when trackList itself is null.
                            index = fragment.trackList?.indexOfFirst { it.data?.id == queues.contentId }
                            // Adapter notifications must run on the main thread, so only this call
                            // switches dispatcher.
                            withContext(Dispatchers.Main) {
                                fragment.adapter?.notifyItemChanged(index ?: 0)
                            }
                            // Returning here means the downloaded-audio record is never examined
                            // once the queue record has matched.
                            return
                        }
                    }
                    if(audios != null && audios.parentId != null) {
                        isReelData =
                            audios.parentId?.equals(PodcastDetailsFragment.dynamicModel?.data?.head?.data?.id)!!
                        if(isReelData) {
                            // Every "HR-" in the audio id is removed before comparing, so an audio
                            // id "HR-42" matches a track whose id is "42".
                            index = fragment.trackList?.indexOfFirst { it.data?.id == audios.id?.replace("HR-","")  }
                            withContext(Dispatchers.Main) {
                                fragment.adapter?.notifyItemChanged(index ?: 0)
                            }
                        }
                    }
                }
            }
            // Progress events neither log nor redraw.
            DownloadStatus.PROGRESS -> {

            }
            // A queued download runs the same matching and row redraw as STARTED, queue record
            // first.
            DownloadStatus.QUEUED -> {
                CommonUtils.logDebugMessage("DWProgrss-QUEUED", item.id)
                if(fragment.adapter != null) {
                    var isReelData = false
                    var index: Int? = null
                    if (queues != null && queues.parentId != null) {
                        isReelData =
                            queues.parentId?.equals(PodcastDetailsFragment.dynamicModel?.data?.head?.data?.id)!!
                        if(isReelData) {
                            index = fragment.trackList?.indexOfFirst { it.data?.id == queues.contentId }
                            withContext(Dispatchers.Main) {
                                fragment.adapter?.notifyItemChanged(index ?: 0)
                            }
                            return
                        }
                    }
                    if(audios != null && audios.parentId != null) {
                        isReelData =
                            audios.parentId?.equals(PodcastDetailsFragment.dynamicModel?.data?.head?.data?.id)!!
                        if(isReelData) {
                            index = fragment.trackList?.indexOfFirst { it.data?.id == audios.id?.replace("HR-","")  }
                            withContext(Dispatchers.Main) {
                                fragment.adapter?.notifyItemChanged(index ?: 0)
                            }
                        }
                    }
                }
            }
            // Completion runs the same matching and redraw, so the row can show its finished
            // state.
            DownloadStatus.COMPLETED -> {
                CommonUtils.logDebugMessage("DWProgrss-COMPLETED", item.id)
                if(fragment.adapter != null) {
                    var isReelData = false
                    var index: Int? = null
                    if (queues != null && queues.parentId != null) {
                        isReelData =
                            queues.parentId?.equals(PodcastDetailsFragment.dynamicModel?.data?.head?.data?.id)!!
                        if(isReelData) {
                            index = fragment.trackList?.indexOfFirst { it.data?.id == queues.contentId }
                            withContext(Dispatchers.Main) {
                                fragment.adapter?.notifyItemChanged(index ?: 0)
                            }
                            return
                        }
                    }
                    if(audios != null && audios.parentId != null) {
                        isReelData =
                            audios.parentId?.equals(PodcastDetailsFragment.dynamicModel?.data?.head?.data?.id)!!
                        if(isReelData) {
                            index = fragment.trackList?.indexOfFirst { it.data?.id == audios.id?.replace("HR-","")  }
                            withContext(Dispatchers.Main) {
                                fragment.adapter?.notifyItemChanged(index ?: 0)
                            }
                        }
                    }
                }
            }
            // From here on, each status only writes a debug line and leaves the list unchanged.
            DownloadStatus.PAUSED -> {
                CommonUtils.logDebugMessage("DWProgrss-PAUSED", item.id)

            }
            DownloadStatus.ERROR -> {
                CommonUtils.logDebugMessage("DWProgrss-ERROR", item.id)

            }
            DownloadStatus.CANCELLED -> {
                CommonUtils.logDebugMessage("DWProgrss-CANCELLED", item.id)

            }
            DownloadStatus.REMOVED -> {
                CommonUtils.logDebugMessage("DWProgrss-REMOVED", item.id)

            }
            DownloadStatus.DELETED -> {
                CommonUtils.logDebugMessage("DWProgrss-DELETED", item.id)

            }
            DownloadStatus.NETWORK -> {
                CommonUtils.logDebugMessage("DWProgrss-NETWORK", item.id)

            }
            DownloadStatus.CHANGED -> {
                CommonUtils.logDebugMessage("DWProgrss-CHANGED", item.id)

            }
            DownloadStatus.RESUMED -> {
                CommonUtils.logDebugMessage("DWProgrss-RESUMED", item.id)

            }
            DownloadStatus.ADDED -> {
                CommonUtils.logDebugMessage("DWProgrss-ADDED", item.id)
            }
            DownloadStatus.UPDATED -> {
                CommonUtils.logDebugMessage("DWProgrss-UPDATED", item.id)
            }
            else -> {}
        }
    }
}
