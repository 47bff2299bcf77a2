package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import downloadcore.DownloadStatus
import downloads.DownloadItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles one status change of one queued download item, acting only while the fragment is
 * attached.
 */
class DownloadQueueItemChangedCoroutine(
    private val self: LibraryMusicAllFragment,
    private val d: DownloadItem,
    private val s: DownloadStatus,
) {
    fun invokeSuspend() {
        // A detached fragment has no views or resources to refresh, so every status is ignored
        // then.
        if (self.isAdded) {
            logWithId("DWProgrss-onChangedid")
            CommonUtils.logDebugMessage("DWProgrss-onChanged", s.toString())
            when (s) {
                DownloadStatus.NONE -> Unit
                DownloadStatus.ADDED -> logWithId("DWProgrss-ADDED")
                DownloadStatus.QUEUED -> logWithId("DWProgrss-QUEUED")
                DownloadStatus.STARTED -> logWithId("DWProgrss-STARTED")
                DownloadStatus.NETWORK -> logWithId("DWProgrss-NETWORK")
                DownloadStatus.CHANGED -> logWithId("DWProgrss-CHANGED")
                DownloadStatus.COMPLETED -> {
                    logWithId("DWProgrss-COMPLETED")
                    // Only a completed download changes the stored counts, so only COMPLETED
                    // reloads the rows, off the main thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        FetchDataFromDbCoroutine(self).invokeSuspend()
                    }
                }
                DownloadStatus.ERROR -> logWithId("DWProgrss-ERROR")
                DownloadStatus.PAUSED -> logWithId("DWProgrss-PAUSED")
                DownloadStatus.RESUMED -> logWithId("DWProgrss-RESUMED")
                DownloadStatus.CANCELLED -> logWithId("DWProgrss-CANCELLED")
                DownloadStatus.REMOVED -> logWithId("DWProgrss-REMOVED")
                DownloadStatus.DELETED -> logWithId("DWProgrss-DELETED")
                DownloadStatus.UPDATED -> logWithId("DWProgrss-UPDATED")
            }
        }
    }

    /**
     * Logs the item id under the given tag, so each status line can be matched to its download.
     */
    private fun logWithId(tag: String) {
        CommonUtils.logDebugMessage(tag, d.id.toString())
    }
}
