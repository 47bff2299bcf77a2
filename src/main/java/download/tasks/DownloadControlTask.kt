/*
 * A Runnable that reports one download to a completion handler when run: as cancelled when mode is
 * 0, and as deleted for any other mode value.
 */
package download.tasks

import downloads.DownloadCompletionHandler
import downloads.DownloadItem

class DownloadControlTask(manager: DownloadCompletionHandler, download: DownloadItem, mode: Int) : Runnable {
    val manager = manager;
    val download = download;
    val mode: Int = mode;

    override fun run() {
        when(mode) {
            0 -> {
                manager.onCancelled(download)
            }
            else -> {
                manager.onDeleted(download)
            }
        }
    }

}
