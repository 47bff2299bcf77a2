/*
 * Runnable that sets one download's status through DownloadController.changeStatus: kind 0 pauses
 * it, and any other kind, negatives included, marks it as errored.
 */
package download.tasks

import gf.DownloadItem
import rf.DownloadController
import rf.DownloadStatus

class DownloadStateTask(
    private val controller: DownloadController,
    private val download: DownloadItem,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                controller.changeStatus(download, DownloadStatus.DOWNLOAD_PAUSED);
            }
            else -> {
                controller.changeStatus(download, DownloadStatus.DOWNLOAD_ERROR);
            }
        }
    }

}
