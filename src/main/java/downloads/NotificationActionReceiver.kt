/*
 * Handles notification action broadcasts by reading download and action extras from the intent and
 * passing them to the fetch instance, which it gets by casting the injected notification manager.
 * A single action makes one per-download call on the given id. A group action splits the parcelled
 * notifications by namespace and makes one batch call per namespace. No call is made while the
 * fetch instance is closed.
 */
package downloads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.ixtania.music.ui.base.DownloadNotificationFactory as AppNotificationManager

class NotificationActionReceiver(private val notificationManager: FetchNotificationManager) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val notificationManager = notificationManager
        if (context == null || intent == null) {
            return
        }
        // Missing int extras default to -1, which the checks below treat as absent.
        val namespace = intent.getStringExtra("com.ixtania.fetch2.extra.NAMESPACE")
        val downloadId = intent.getIntExtra("com.ixtania.fetch2.extra.DOWNLOAD_ID", -1)
        val actionType = intent.getIntExtra("com.ixtania.fetch2.extra.ACTION_TYPE", -1)
        val notificationId = intent.getIntExtra("com.ixtania.fetch2.extra.NOTIFICATION_ID", -1)
        val notificationGroupId = intent.getIntExtra("com.ixtania.fetch2.extra.NOTIFICATION_GROUP_ID", -1)
        val groupActions = intent.getBooleanExtra("com.ixtania.fetch2.extra.GROUP_ACTION", false)
        val downloadNotifications: List<DownloadNotification> = intent.getParcelableArrayListExtra("con.ixtania.fetch2.extra.DOWNLOAD_NOTIFICATIONS")
            ?: listOf()
        if (!groupActions) {
            // A single action needs a non-empty namespace, a download id and an action type;
            // otherwise the broadcast is ignored.
            if (!namespace.isNullOrEmpty() && downloadId != -1 && actionType != -1) {
                val fetch = (notificationManager as AppNotificationManager).fetch
                Log.d("DWNotificationClick","1-"+actionType)
                if (fetch.isClosed) {
                    return
                }
                // Only codes 0, 1, 2, 4 and 5 act here; any other code, such as 3 or a group code
                // like 6, does nothing.
                when (actionType) {
                    0 -> fetch.pauseDownload(downloadId)
                    1 -> fetch.resumeDownload(downloadId)
                    2 -> fetch.cancelDownload(downloadId)
                    4 -> fetch.deleteDownload(downloadId)
                    5 -> fetch.retryDownload(downloadId)
                }
            }
        } else {
            // A group action needs a group id and at least one parcelled notification.
            if (notificationGroupId == -1 || downloadNotifications.isEmpty()) {
                return
            }
            // For example, notifications for downloads 1 and 2 in the same namespace give one
            // batch call with [1, 2].
            val groupPairs = downloadNotifications.groupBy { it.namespace }
            for ((key, downloadNotificationsGroup) in groupPairs) {
                val downloadIds = downloadNotificationsGroup.map { it.downloadId }
                val fetch = (notificationManager as AppNotificationManager).fetch
                Log.d("DWNotificationClick","2-"+actionType)
                if (fetch.isClosed) {
                    // A closed instance skips only this group, and the loop goes on to the next
                    // one.
                    continue
                }
                when (actionType) {
                    6 -> fetch.pauseDownloads(downloadIds)
                    7 -> fetch.resumeDownloads(downloadIds)
                    8 -> fetch.cancelDownloads(downloadIds)
                    9 -> fetch.deleteDownloads(downloadIds)
                    10 -> fetch.retryDownloads(downloadIds)
                }
            }

        }
    }

}
