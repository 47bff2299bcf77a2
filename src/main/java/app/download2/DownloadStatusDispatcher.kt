/*
 * Records the latest download list and hands each update to a runnable posted on the main handler,
 * passing this dispatcher, the list, the reason and the affected item. Block-progress updates are
 * stored but never posted.
 */
package app.download2

import app.dispatch4.DispatchRunnable
import downloader.DownloadGroup
import downloader.DownloadItem
import downloader.DownloadStatus
import events.UpdateReason
import download.tasks.MainHandler

class DownloadStatusDispatcher(namespace: String) : DownloadGroup {

    /**
     * Insertion-ordered and duplicate-free, so a listener added twice is kept once, in its first
     * position.
     */
    val listeners = LinkedHashSet<Any>()

    /**
     * Volatile so that reads on other threads see the most recent list assigned by dispatchUpdate.
     */
    @Volatile
    var downloads: List<DownloadItem> = emptyList()

    fun dispatchUpdate(
        downloads: List<DownloadItem>,
        downloadItem: DownloadItem?,
        reason: UpdateReason
    ) {
        // This is assigned before the early return, so block updates still refresh the stored list
        // even though nothing is posted for them.
        this.downloads = downloads
        val queued = downloads.filter { it.status == DownloadStatus.QUEUED }
        val added = downloads.filter { it.status == DownloadStatus.ADDED }
        val paused = downloads.filter { it.status == DownloadStatus.PAUSED }
        val downloading = downloads.filter { it.status == DownloadStatus.DOWNLOADING }
        val completed = downloads.filter { it.status == DownloadStatus.COMPLETED }
        val cancelled = downloads.filter { it.status == DownloadStatus.CANCELLED }
        val failed = downloads.filter { it.status == DownloadStatus.FAILED }
        val deleted = downloads.filter { it.status == DownloadStatus.DELETED }
        val removed = downloads.filter { it.status == DownloadStatus.REMOVED }

        // Block progress updates are not posted to the main thread
        if (reason == UpdateReason.DOWNLOAD_BLOCK_UPDATED) {
            return
        }

        MainHandler.handler.post(DispatchRunnable(this, downloads, reason, downloadItem))
    }
}
