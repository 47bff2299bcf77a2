/*
 * Fills in a download notification for the activity, where the entry's status picks the small
 * icon, the progress bar shape, the D value and which action buttons appear. Each action button is
 * built by f() from the entry and one action constant. Tapping the notification launches the
 * intent given to the constructor, if there is one. The handler returned for any namespace is the
 * activity's bottomPlayerHelper.
 */
package com.ixtania.music.ui.base

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.ixtania.myplay.activity.R

import ie.c_2
import ie.e_2
import ie.h_2
import ie.x_2

import w0.c0_2

class DownloadNotificationFactory(
    private val activity: BaseActivity,
    private val activityIntent: Intent?
) : c_2(activity) {
    /** The download manager the notification's actions command. */
    val fetch: h_2 get() = a("")

    /**
     * The namespace is unused, and the !! throws NullPointerException if bottomPlayerHelper is
     * still null when this is called.
     */
    override fun a(namespace: String): h_2 {
        return activity.bottomPlayerHelper!!
    }

    override fun d(notificationBuilder: c0_2, downloadNotification: e_2, context: Context, intent: Intent?) {
        val cancelAction: e_2.a_2 = e_2.a_2.CANCEL
        // Any status other than DOWNLOADING, including paused or queued, gets the "done" system
        // icon.
        val status = if (downloadNotification.a == x_2.DOWNLOADING) {
            android.R.drawable.stat_sys_download
        } else {
            android.R.drawable.stat_sys_download_done
        }
        // With no intent this stays null, so the notification gets no tap target. Request code 0
        // means the same intent yields the same PendingIntent for every notification.
        val pendingIntent = activityIntent?.let {
            PendingIntent.getActivity(
                context,
                0,
                it,
                PendingIntent.FLAG_IMMUTABLE
            )
        }
        notificationBuilder.j = 1
        notificationBuilder.F.icon = status
        notificationBuilder.g(downloadNotification.k)
        notificationBuilder.f(h(context, downloadNotification))
        notificationBuilder.g = pendingIntent
        // ongoing only for the status entries with ordinal 1 and 2
        val ordinal = downloadNotification.a.ordinal
        notificationBuilder.i(2, ordinal == 1 || ordinal == 2)
        notificationBuilder.r = downloadNotification.e.toString()
        notificationBuilder.s = false
        notificationBuilder.i(16, true)
        // When b() or a() holds, the bar is set to 0, 0, false; otherwise the values depend on h
        // and c.
        if (downloadNotification.b() || downloadNotification.a()) {
            notificationBuilder.m(
                0,
                0,
                false
            )
        } else {
            // When h is -1 the bar gets max 0 and a true third flag; any other h gives max 100
            // with c as the current value, where a negative c is shown as 0 (c = -7 gives 0 of
            // 100).
            val hasProgress: Boolean = downloadNotification.h == -1L
            val max: Int = if (downloadNotification.h == -1L) {
                0
            } else {
                100
            }
            notificationBuilder.m(
                max,
                if (downloadNotification.c < 0) 0 else downloadNotification.c,
                hasProgress
            )
        }
        // DOWNLOADING entries get pause and cancel buttons, entries where c() holds get resume and
        // cancel, and QUEUED entries get no buttons; each of these sets D to 10000.
        if (downloadNotification.a == x_2.DOWNLOADING) {
            notificationBuilder.D = 10000L
            notificationBuilder.a(
                R.drawable.fetch_notification_pause,
                context.getString(R.string.fetch_notification_download_pause),
                f(downloadNotification, e_2.a_2.PAUSE)
            )
            notificationBuilder.a(
                R.drawable.fetch_notification_cancel,
                context.getString(R.string.fetch_notification_download_cancel),
                f(downloadNotification, cancelAction)
            )
        } else if (downloadNotification.c()) {
            notificationBuilder.D = 10000L
            notificationBuilder.a(
                R.drawable.fetch_notification_resume,
                context.getString(R.string.fetch_notification_download_resume),
                f(downloadNotification, e_2.a_2.RESUME)
            )
            notificationBuilder.a(
                R.drawable.fetch_notification_cancel,
                context.getString(R.string.fetch_notification_download_cancel),
                f(downloadNotification, cancelAction)
            )
        } else if (downloadNotification.a == x_2.QUEUED) {
            // This branch sets D only and adds no action buttons.
            notificationBuilder.D = 10000L
        } else {
            // 360 days
            notificationBuilder.D = 31104000000L
        }
    }
}
