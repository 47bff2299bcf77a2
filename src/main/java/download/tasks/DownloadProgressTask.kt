/*
 * A Runnable that passes one progress report for a download to the handler's onProgress when run,
 * using the start and end positions captured at construction.
 */
package download.tasks

import downloads.DownloadCompletionHandler
import downloads.DownloadItem

class DownloadProgressTask(downloadManager: DownloadCompletionHandler, download: DownloadItem, startPosition: Long,
                             endPosition: Long) : Runnable {
    val downloadManager = downloadManager;
    val download = download;
    val startPosition = startPosition;
    val endPosition = endPosition;

    override fun run() {
        downloadManager.onProgress(download, startPosition, endPosition)
    }

}
