package w0

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * NotificationCompat.Builder under the name the download notification uses: j priority, g the tap
 * intent, r the group, s the group summary, D the timeout, F the small icon and flags.
 */
open class c0_2(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {
    var j: Int = NotificationCompat.PRIORITY_DEFAULT
        set(value) { field = value; setPriority(value) }
    var g: PendingIntent? = null
        set(value) { field = value; setContentIntent(value) }
    var r: String? = null
        set(value) { field = value; setGroup(value) }
    var s: Boolean = false
        set(value) { field = value; setGroupSummary(value) }
    var D: Long = 0L
        set(value) { field = value; setTimeoutAfter(value) }
    /** Holds the small icon and the flags set on it; build() applies them. */
    val F: Notification = Notification()

    fun g(title: CharSequence?) = setContentTitle(title)
    fun f(text: CharSequence?) = setContentText(text)
    fun m(max: Int, progress: Int, indeterminate: Boolean) = setProgress(max, progress, indeterminate)
    fun a(icon: Int, title: CharSequence?, intent: PendingIntent?) = addAction(icon, title, intent)

    /** Sets or clears a Notification.FLAG_* (2 ongoing, 16 auto cancel). */
    fun i(flag: Int, on: Boolean) {
        F.flags = if (on) F.flags or flag else F.flags and flag.inv()
    }

    override fun build(): Notification {
        if (F.icon != 0) setSmallIcon(F.icon)
        setOngoing(F.flags and Notification.FLAG_ONGOING_EVENT != 0)
        setAutoCancel(F.flags and Notification.FLAG_AUTO_CANCEL != 0)
        return super.build()
    }
}
