package downloads

import android.content.BroadcastReceiver
import downloads.DownloadItem

/**
 * Posts the download notifications and takes their actions back: [broadcastReceiver] is registered
 * for [notificationManagerAction] while the manager lives, and each change of a download is posted.
 */
interface FetchNotificationManager {
    val notificationManagerAction: String
    val broadcastReceiver: BroadcastReceiver
    fun registerBroadcastReceiver()
    fun unregisterBroadcastReceiver()
    fun postDownloadUpdate(download: DownloadItem)
}
