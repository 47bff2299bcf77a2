package downloads

import download2.SliceState

/**
 * Told when a download it asked for is completed; the download engine's other reports (added,
 * started, progress, block updated, cancelled, deleted) are ignored unless a listener takes them.
 */
interface DownloadCompletionHandler {
    fun onCompleted(download: DownloadItem)
    /** A finished download handed on by the engine's posted task (DispatchRunnable2 kind 14). */
    fun onDownload(download: DownloadItem) = onCompleted(download)
    fun onAdded(download: DownloadItem) {}
    fun onStarted(download: DownloadItem, downloadBlocks: List<Any>, totalBlocks: Int) {}
    fun onDownloadBlockUpdated(download: app.download3.DownloadItem, downloadBlock: SliceState, totalBlocks: Int) {}
    fun onProgress(download: DownloadItem, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {}
    fun onCancelled(download: DownloadItem) {}
    fun onDeleted(download: DownloadItem) {}
}
