package ie

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import downloads.DownloadItem
import downloads.FetchNotificationManager
import downloads.NotificationActionReceiver
import w0.c0_2

/**
 * Stands in for the download library's default notification manager (Fetch's, under the R8 name
 * its callers use; no registry serves it). Each change of a download is posted as one notification,
 * which the subclass fills in d(); its actions are broadcasts to the action receiver, registered
 * here for this manager's action.
 */
abstract class c_2(context: Context) : FetchNotificationManager {
    private val context: Context = context.applicationContext
    private val notificationManager = context.getSystemService(NotificationManager::class.java)

    override val notificationManagerAction = "com.ixtania.fetch2.action.NOTIFICATION_ACTION"
    override val broadcastReceiver: BroadcastReceiver = NotificationActionReceiver(this)

    init {
        notificationManager.createNotificationChannel(
            NotificationChannel(CHANNEL, "Downloads", NotificationManager.IMPORTANCE_DEFAULT)
        )
        registerBroadcastReceiver()
    }

    /** The download manager whose downloads carry [namespace]. */
    abstract fun a(namespace: String): h_2

    /** Fills the notification of [downloadNotification]: its title and state line. */
    open fun d(notificationBuilder: c0_2, downloadNotification: e_2, context: Context, intent: Intent?) {
        notificationBuilder.g(downloadNotification.k)
        notificationBuilder.f(h(context, downloadNotification))
    }

    /** The broadcast that asks [actionType] of the download of [downloadNotification]. */
    fun f(downloadNotification: e_2, actionType: e_2.a_2): PendingIntent {
        val intent = Intent(notificationManagerAction).setPackage(context.packageName)
            .putExtra("com.ixtania.fetch2.extra.NAMESPACE", downloadNotification.namespace)
            .putExtra("com.ixtania.fetch2.extra.DOWNLOAD_ID", downloadNotification.downloadId)
            .putExtra("com.ixtania.fetch2.extra.NOTIFICATION_ID", downloadNotification.notificationId)
            .putExtra("com.ixtania.fetch2.extra.NOTIFICATION_GROUP_ID", downloadNotification.e)
            .putExtra("com.ixtania.fetch2.extra.ACTION_TYPE", actionType.code)
            .putExtra("com.ixtania.fetch2.extra.GROUP_ACTION", false)
        val requestCode = downloadNotification.downloadId * 16 + actionType.code
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /** The line under the title: what the download is doing. */
    fun h(context: Context, downloadNotification: e_2): String = when (downloadNotification.a) {
        x_2.DOWNLOADING -> if (downloadNotification.c < 0) "Downloading" else "Downloading ${downloadNotification.c}%"
        x_2.COMPLETED -> "Download complete"
        x_2.FAILED -> "Download failed"
        x_2.CANCELLED -> "Download cancelled"
        x_2.PAUSED -> "Paused"
        else -> "Waiting to download"
    }

    override fun registerBroadcastReceiver() {
        ContextCompat.registerReceiver(context, broadcastReceiver, IntentFilter(notificationManagerAction), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun unregisterBroadcastReceiver() {
        context.unregisterReceiver(broadcastReceiver)
    }

    /** Posts [download]'s notification; a removed or deleted download's is taken away. */
    override fun postDownloadUpdate(download: DownloadItem) {
        if (download.status == x_2.REMOVED || download.status == x_2.DELETED) {
            notificationManager.cancel(download.id)
            return
        }
        val title = download.extras["title"] ?: download.file.substringAfterLast('/')
        val notification = e_2(download.status, download.progress, GROUP, download.total, title, NAMESPACE, download.id)
        val builder = c0_2(context, CHANNEL)
        d(builder, notification, context, null)
        notificationManager.notify(notification.notificationId, builder.build())
    }

    private companion object {
        const val CHANNEL = "downloads"
        const val NAMESPACE = "downloads"
        const val GROUP = 1
    }
}
