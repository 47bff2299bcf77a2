/*
 * A Runnable that sets a download's status on a listener when run: mode 0 marks it
 * DOWNLOAD_QUEUED, and any other mode value marks it DOWNLOAD_STARTED.
 */
package download.tasks

import downloads.DownloadItem
import status.DownloadStatus
import status.DownloadStatusListener

class DownloadStartTask(listener: DownloadStatusListener, download: DownloadItem, mode: Int) : Runnable {
    val listener = listener;
    val download = download;
    val mode = mode;
    override fun run() {
        when(mode) {
            0 -> {
                listener.setStatus(download, DownloadStatus.DOWNLOAD_QUEUED);
            }
            else -> {
                listener.setStatus(download, DownloadStatus.DOWNLOAD_STARTED);
            }
        }
    }

}
