// Stands in for the MoEngage push module's log messages of its permission screen (not served):
// each builds its line only when the logger writes it.
package messages

import android.app.Activity

private const val TAG = "PushBase_PermissionActivity"

class PermissionGrantedLog(private val activity: Activity) : () -> String {
    override fun invoke() = "$TAG ${activity.localClassName} onPermissionResult() : permission granted"
}

class PermissionDeniedLog(private val activity: Activity) : () -> String {
    override fun invoke() = "$TAG ${activity.localClassName} onPermissionResult() : permission denied"
}

class PermissionFinishLog(private val activity: Activity) : () -> String {
    override fun invoke() = "$TAG ${activity.localClassName} onPermissionResult() : finishing"
}

class PermissionErrorLog(private val activity: Activity) : () -> String {
    override fun invoke() = "$TAG ${activity.localClassName} onPermissionResult() : failed"
}
