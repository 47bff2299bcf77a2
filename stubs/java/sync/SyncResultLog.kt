// Stands in for a MoEngage SDK log line (core module, not served): whether the sync succeeded.
package sync

class SyncResultLog(private val success: Boolean) : () -> Any? {
    override fun invoke(): Any? = "Core_BackgroundSync onStartJob() : sync success: $success"
}
