/*
 * A Runnable that sets a download's status on a listener when run: mode 0 marks it
 * DOWNLOAD_RESUMED, and any other mode value marks it DOWNLOAD_COMPLETED.
 */
package download.tasks

import downloads.DownloadItem
import status.DownloadStatus
import status.DownloadStatusListener

class DownloadStatusTask(listener: DownloadStatusListener, download: DownloadItem, mode: Int) : Runnable {
    val mode = mode;
    val listener = listener;
    val download = download;

    override fun run() {
        when (mode) {
            0 -> {
                listener.setStatus(download, DownloadStatus.DOWNLOAD_RESUMED)
            }
            else -> {
                listener.setStatus(download, DownloadStatus.DOWNLOAD_COMPLETED)
            }
        }
    }

}
