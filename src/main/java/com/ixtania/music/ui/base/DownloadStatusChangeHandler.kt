/*
 * Applies one status change of a download to the activity's in-memory download queue, its database
 * copy and any registered listener. The task's "downloadUrl" extra picks the queue entry through
 * the activity. Completed, cancelled, removed, deleted, error and block-updated statuses delete
 * that entry's row from the download queue table and tell the activity the queue changed. Before
 * that, a completed download copies its file path, byte counts, status and creation time into the
 * entry and hands the entry to BaseActivity.onDownloadCompleted. Added, queued and started
 * statuses update the entry's manager id and status, and its progress when started, then save the
 * entry. The listener is told about every status, including ones neither branch handles.
 */
package com.ixtania.music.ui.base

import com.appsflyer.AppsFlyerLib
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.utils.CommonUtils
import app.data.preference.PlaybackKeys
import app.data.preference.SharedPrefHelper
import downloads.DownloadItem as d_2
import status.DownloadStatus as s_2

class DownloadStatusChangeHandler(
    private val downloadTask: d_2,
    private val activity: BaseActivity,
    private val downloadStatus: s_2,
) {

    suspend fun invokeSuspend() {
        // A task without a "downloadUrl" extra falls back to the empty string for the index
        // lookup.
        val id = downloadTask.extras["downloadUrl"] ?: ""

        val index = activity.getCurrentDownloadIndex(id)

        // These six statuses end the entry's life in the queue, so further down its row is deleted
        // rather than updated.
        if (downloadStatus == s_2.DOWNLOAD_COMPLETED
            || downloadStatus == s_2.DOWNLOAD_CANCELLED
            || downloadStatus == s_2.DOWNLOAD_REMOVED
            || downloadStatus == s_2.DOWNLOAD_DELETED
            || downloadStatus == s_2.DOWNLOAD_ERROR
            || downloadStatus == s_2.DOWNLOAD_BLOCK_UPDATED
        ) {
            if (downloadStatus == s_2.DOWNLOAD_COMPLETED) {
                activity.isDownloading = false
                // The size checks guard the index lookups that follow; with a list of 3 entries,
                // an index of 3 skips the whole completion update.
                if (activity.downloadQueueList != null && activity.downloadQueueList.size > 0 && activity.downloadQueueList.size > index) {
                    // The playing item is compared with this download only when the player queue
                    // is long enough to hold the current playing index.
                    if (!BaseActivity.playerQueue.isNullOrEmpty() && BaseActivity.playerQueue?.size!! > BaseActivity.currentPlayingIndex) {
                        // The comparison is case sensitive and checks the entry's content id
                        // against the string form of the playing item's id; a match pushes the new
                        // status to the playing item.
                        if (activity.downloadQueueList?.get(index)?.contentId.equals(
                                BaseActivity.playerQueue?.get(BaseActivity.currentPlayingIndex)?.id.toString(),
                                ignoreCase = false
                            )
                        ) {
                            BaseActivity.updatePlayingItemDownloadStatus(activity, downloadTask.status.value)
                        }
                    }
                    CommonUtils.logDebugMessage(
                        "aglhdsalhg",
                        downloadTask.file.toString()
                    )
                    activity.downloadQueueList[index].downloadedFilePath = downloadTask.file
                    // Negative byte counts are stored as 0, so a reported total of -1 becomes 0;
                    // non-negative values are copied unchanged.
                    if (downloadTask.total < 0) {
                        activity.downloadQueueList[index].totalDownloadBytes = 0
                    } else {
                        activity.downloadQueueList[index].totalDownloadBytes = downloadTask.total
                    }
                    if (downloadTask.downloaded < 0) {
                        activity.downloadQueueList[index].downloadedBytes = 0
                    } else {
                        activity.downloadQueueList[index].downloadedBytes = downloadTask.downloaded
                    }
                    activity.downloadQueueList[index].downloadStatus = downloadTask.status.value
                    activity.downloadQueueList[index].downloadNetworkType = downloadTask.networkType
                    activity.downloadQueueList[index].createdDT = downloadTask.created
                    // Progress is set to 100 on completion, whatever progress the task reports.
                    activity.downloadQueueList[index].percentDownloaded = 100
                    BaseActivity.onDownloadCompleted(
                        activity,
                        activity.downloadQueueList[index]
                    )
                    // The shared preference helper is created on demand before it is read.
                    if (SharedPrefHelper.instance == null) {
                        SharedPrefHelper.instance = SharedPrefHelper()
                    }
                    // While this flag reads true, a completed download with a non-empty content id
                    // logs a "first_download" event carrying that id and then stores false, so
                    // later completions skip the event.
                    if ((SharedPrefHelper.instance as SharedPrefHelper).getPreference(
                            true,
                            PlaybackKeys.IS_FIRST_DOWNLOAD_AF_ANALYTICS
                        ) as Boolean
                    ) {
                        if (!activity.downloadQueueList?.get(index)?.contentId?.isEmpty()!!) {
                            val eventValues = HashMap<String, Any>()
                            eventValues["af_content_id"] =
                                "${activity.downloadQueueList[index].contentId}"
                            AppsFlyerLib.getInstance()
                                .logEvent(
                                    IxtaniaMusicApp.appContext!!.applicationContext!!,
                                    "first_download",
                                    eventValues
                                )
                            if (SharedPrefHelper.instance == null) {
                                SharedPrefHelper.instance = SharedPrefHelper()
                            }
                            (SharedPrefHelper.instance as SharedPrefHelper).setPreference(
                                false,
                                PlaybackKeys.IS_FIRST_DOWNLOAD_AF_ANALYTICS
                            )
                        }
                    }
                }
            } else if (downloadStatus == s_2.DOWNLOAD_STARTED) {
                activity.isDownloading = true
            }
            // The row is removed, keyed by the entry's qId, for every status in this branch, not
            // only for completion.
            if (activity.downloadQueueList != null && activity.downloadQueueList.size > 0 && activity.downloadQueueList.size > index) {
                AppDatabase.getInstance()?.downloadQueueDao()?.deleteDownloadQueue(
                    activity.downloadQueueList?.get(index)?.qId!!
                )
            }
            // This runs even when the index check fails, so the activity hears about every status
            // in this branch.
            activity.onDownloadQueueChanged()
        } else if (downloadStatus == s_2.DOWNLOAD_ADDED || downloadStatus == s_2.DOWNLOAD_QUEUED || downloadStatus == s_2.DOWNLOAD_STARTED) {
            if (activity.downloadQueueList != null && activity.downloadQueueList.size > 0 && activity.downloadQueueList.size > index) {
                if (!BaseActivity.playerQueue.isNullOrEmpty() && BaseActivity.playerQueue?.size!! > BaseActivity.currentPlayingIndex) {
                    if (activity.downloadQueueList?.get(index)?.contentId.equals(
                            BaseActivity.playerQueue?.get(BaseActivity.currentPlayingIndex)?.id.toString(),
                            ignoreCase = false
                        )
                    ) {
                        BaseActivity.updatePlayingItemDownloadStatus(activity, downloadTask.status.value)
                    }
                }
                // The task id and its raw status value are stored on the entry for added, queued
                // and started alike.
                activity.downloadQueueList[index].downloadManagerId = downloadTask.id
                activity.downloadQueueList[index].downloadStatus = downloadTask.status.value

                if (downloadStatus == s_2.DOWNLOAD_STARTED) {
                    activity.isDownloading = true
                    // Progress is copied only for the started status; added and queued entries
                    // keep their previous percentage.
                    activity.downloadQueueList[index].percentDownloaded = downloadTask.progress

                    CommonUtils.logDebugMessage(
                        activity.TAG,
                        "onChanged:  PROGRESS + ${downloadTask.progress}"
                    )
                }
                // Unlike the branch above, the entry is saved back to the database here, not
                // deleted.
                AppDatabase.getInstance()?.downloadQueueDao()?.updateDownloadQueue(activity.downloadQueueList[index])
            }
        }

        // This runs for every status after the queue and database work, and the safe call skips it
        // when no listener is set.
        activity.downloadStatusListener?.onDownloadStatusChanged(downloadTask, downloadStatus)
    }
}
