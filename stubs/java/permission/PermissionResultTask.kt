// Stands in for the MoEngage push module's permission result task (not served): tells the
// permission listeners the app registered whether the notification permission was granted.
package permission

class PermissionResultTask(private val isGranted: Boolean) : Runnable {
    override fun run() {
        PermissionTracker.listeners.forEach { it(isGranted) }
    }
}
