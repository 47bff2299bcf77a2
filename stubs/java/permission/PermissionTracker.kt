// Stands in for the MoEngage push module's permission tracker (not served): records the user's
// answer to the notification permission screen (the SDK would send it as an event); the answers
// are kept in the app's preferences under the permission's name.
package permission

import android.content.Context
import android.os.Bundle

object PermissionTracker {
    /** Whoever wants the answer (PermissionResultTask tells them). */
    val listeners = java.util.concurrent.CopyOnWriteArrayList<(Boolean) -> Unit>()

    @JvmStatic
    fun onPermissionGranted(context: Context, extras: Bundle?) = track(context, true)

    @JvmStatic
    fun onPermissionDenied(context: Context, extras: Bundle?) = track(context, false)

    private fun track(context: Context, granted: Boolean) {
        context.getSharedPreferences("moengage_push", Context.MODE_PRIVATE).edit()
            .putBoolean("notification_permission_granted", granted).apply()
    }
}
