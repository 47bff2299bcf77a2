/*
 * Turns a list of downloads into one progress figure for the dialog callbacks of the service's
 * download tracker. invoke sums percentDownloaded over downloads in state 7 or 2 and, if any
 * matched, passes the truncated average and the whole list to each callback.
 */
package app.download

import com.ixtania.music.player.download.DemoDownloadService
import com.ixtania.music.utils.CommonUtils
import offline.Download

class ForegroundNotificationUpdater(
    private val service: DemoDownloadService,
    private val items: List<Download>
) {

    operator fun invoke() {
        val tracker = DownloadUtil.getDownloadTracker(service)
        var totalBytes = 0.0f
        var downloadedBytes = 0L
        var fileCount = 0
        // Set on the first match, so fileCount is at least 1 whenever the division below runs.
        var allDownloadFinished = false

        // Average the known progress of downloads in state 7 or 2
        items.forEach { download ->
            if (download.state != 5) {
                if (download.state == 7 || download.state == 2) {
                    if (download.percentDownloaded != -1.0f) {
                        totalBytes += download.percentDownloaded
                    }
                    downloadedBytes += download.bytesDownloaded
                    fileCount++
                    allDownloadFinished = true
                }
            }
        }

        if (allDownloadFinished) {
            // Example: 40.0 and 70.5 give 110.5 / 2 = 55.25, truncated to 55.
            val progress = (totalBytes / fileCount).toInt()
            CommonUtils.logDebugMessage(
                "Percentage3",
                progress.toString()
            )
            tracker.dialogCallbackList.forEach {
                it.onProgress(progress, items)
            }
        }

        CommonUtils.logDebugMessage("showDeepLinkUrl","DemoDownloadService-getForegroundNotification-showDeepLinkUrl-called")
    }
}
