/*
 * Refreshes the audiobook track list row that a download status change refers to. A
 * DownloadQueueChangedHandler is built for one download and one status, and then invokeSuspend is
 * called once. It looks the download id up in the download queue table and in the downloaded-audio
 * table. For the three ordinals that refresh, it matches the record against the audiobook held in
 * AudioBookDetailsFragment.audioBookDetailsModel, finds the track whose id equals the record's
 * content id in the fragment's trackList, and asks trackListAdapter to redraw that position on the
 * main thread. Every other ordinal only writes a debug log line.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.utils.CommonUtils
import downloads.DownloadItem
import status.DownloadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds one download event: the item, its new status and the fragment whose list shows it. Nothing
 * is kept between events.
 */
class DownloadQueueChangedHandler(
    private val download: DownloadItem,
    private val status: DownloadStatus,
    private val fragment: AudioBookDetailsFragment
) {
    /**
     * Both database lookups run first, in the caller's coroutine context, even for statuses that
     * only log. Only the adapter call is moved to the main dispatcher.
     */
    suspend fun invokeSuspend() {
        CommonUtils.logDebugMessage("DWProgrss-onChangedid", download.id.toString())
        CommonUtils.logDebugMessage("DWProgrss-onChanged", status.toString())
        // Either lookup yields null when the database instance, the DAO or the row is missing. A
        // null here skips the matching branch below.
        val downloadQueue = AppDatabase.getInstance()?.downloadQueueDao()?.getQueueItem(download.id)
        val downloadedAudioData = AppDatabase.getInstance()?.downloadedAudioDao()?.getDownloadedAudio(download.id)
        var index: Int
        // The branch is picked by the enum's position, not by its name, so reordering the
        // DownloadStatus constants changes which case runs. Ordinal 0 and any ordinal above 13
        // match no branch and do nothing.
        when (status.ordinal) {
            1 -> CommonUtils.logDebugMessage("DWProgrss-ADDED", download.id.toString())
            // Ordinal 2 refreshes the row. Ordinals 3 and 6 repeat the same steps exactly.
            2 -> {
                CommonUtils.logDebugMessage("DWProgrss-QUEUED", download.id.toString())
                if (fragment.trackListAdapter != null) {
                    // Only rows of the audiobook currently shown are refreshed
                    if (downloadQueue?.getParentId() != null
                        && downloadQueue.getParentId()?.equals(AudioBookDetailsFragment.audioBookDetailsModel?.getData()?.getHead()?.getData()?.getId())!!
                    ) {
                        // Starts at -1 and keeps that value when trackList is empty or no track id
                        // equals the content id. The -1 is then passed to notifyItemChanged
                        // unchanged.
                        index = -1
                        if (fragment.trackList.size > 0) {
                            // Stops at the first match. For example, if the track ids are [a, b,
                            // c] and the content id is b, index becomes 1 and only row 1 is
                            // redrawn.
                            for ((count, value) in fragment.trackList.withIndex()) {
                                if (value.getData()?.getId() == downloadQueue.getContentId()) {
                                    index = count
                                    break
                                }
                            }
                        }
                        // RecyclerView adapter notifications have to happen on the main thread, so
                        // only this call switches dispatchers.
                        withContext(Dispatchers.Main) {
                            fragment.trackListAdapter?.notifyItemChanged(index)
                        }
                    } else {
                        // The downloaded-audio record is checked only when the queue record is
                        // missing or belongs to another audiobook. A download present in both
                        // tables uses the queue record's content id.
                        if (downloadedAudioData?.getParentId() != null
                            && downloadedAudioData.getParentId()?.equals(AudioBookDetailsFragment.audioBookDetailsModel?.getData()?.getHead()?.getData()?.getId())!!
                        ) {
                            index = -1
                            if (fragment.trackList.size > 0) {
                                for ((count, value) in fragment.trackList.withIndex()) {
                                    if (value.getData()?.getId() == downloadedAudioData.getContentId()) {
                                        index = count
                                        break
                                    }
                                }
                            }
                            withContext(Dispatchers.Main) {
                                fragment.trackListAdapter?.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
            // Ordinal 3 uses the same queue-then-downloaded matching as ordinal 2.
            3 -> {
                CommonUtils.logDebugMessage("DWProgrss-STARTED", download.id.toString())
                if (fragment.trackListAdapter != null) {
                    if (downloadQueue?.getParentId() != null
                        && downloadQueue.getParentId()?.equals(AudioBookDetailsFragment.audioBookDetailsModel?.getData()?.getHead()?.getData()?.getId())!!
                    ) {
                        index = -1
                        if (fragment.trackList.size > 0) {
                            for ((count, value) in fragment.trackList.withIndex()) {
                                if (value.getData()?.getId() == downloadQueue.getContentId()) {
                                    index = count
                                    break
                                }
                            }
                        }
                        withContext(Dispatchers.Main) {
                            fragment.trackListAdapter?.notifyItemChanged(index)
                        }
                    } else {
                        if (downloadedAudioData?.getParentId() != null
                            && downloadedAudioData.getParentId()?.equals(AudioBookDetailsFragment.audioBookDetailsModel?.getData()?.getHead()?.getData()?.getId())!!
                        ) {
                            index = -1
                            if (fragment.trackList.size > 0) {
                                for ((count, value) in fragment.trackList.withIndex()) {
                                    if (value.getData()?.getId() == downloadedAudioData.getContentId()) {
                                        index = count
                                        break
                                    }
                                }
                            }
                            withContext(Dispatchers.Main) {
                                fragment.trackListAdapter?.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
            // Ordinals 4 and 5 update no row. They only log with their own tag.
            4 -> CommonUtils.logDebugMessage("DWProgrss-NETWORK", download.id.toString())
            5 -> CommonUtils.logDebugMessage("DWProgrss-CHANGED", download.id.toString())
            // Ordinal 6 refreshes the row in the same way as ordinals 2 and 3.
            6 -> {
                CommonUtils.logDebugMessage("DWProgrss-COMPLETED", download.id.toString())
                if (fragment.trackListAdapter != null) {
                    if (downloadQueue?.getParentId() != null
                        && downloadQueue.getParentId()?.equals(AudioBookDetailsFragment.audioBookDetailsModel?.getData()?.getHead()?.getData()?.getId())!!
                    ) {
                        index = -1
                        if (fragment.trackList.size > 0) {
                            for ((count, value) in fragment.trackList.withIndex()) {
                                if (value.getData()?.getId() == downloadQueue.getContentId()) {
                                    index = count
                                    break
                                }
                            }
                        }
                        withContext(Dispatchers.Main) {
                            fragment.trackListAdapter?.notifyItemChanged(index)
                        }
                    } else {
                        if (downloadedAudioData?.getParentId() != null
                            && downloadedAudioData.getParentId()?.equals(AudioBookDetailsFragment.audioBookDetailsModel?.getData()?.getHead()?.getData()?.getId())!!
                        ) {
                            index = -1
                            if (fragment.trackList.size > 0) {
                                for ((count, value) in fragment.trackList.withIndex()) {
                                    if (value.getData()?.getId() == downloadedAudioData.getContentId()) {
                                        index = count
                                        break
                                    }
                                }
                            }
                            withContext(Dispatchers.Main) {
                                fragment.trackListAdapter?.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
            // Ordinals 7 through 13 touch neither the list nor the adapter.
            7 -> CommonUtils.logDebugMessage("DWProgrss-ERROR", download.id.toString())
            8 -> CommonUtils.logDebugMessage("DWProgrss-PAUSED", download.id.toString())
            9 -> CommonUtils.logDebugMessage("DWProgrss-RESUMED", download.id.toString())
            10 -> CommonUtils.logDebugMessage("DWProgrss-CANCELLED", download.id.toString())
            11 -> CommonUtils.logDebugMessage("DWProgrss-REMOVED", download.id.toString())
            12 -> CommonUtils.logDebugMessage("DWProgrss-DELETED", download.id.toString())
            13 -> CommonUtils.logDebugMessage("DWProgrss-UPDATED", download.id.toString())
        }
    }
}
