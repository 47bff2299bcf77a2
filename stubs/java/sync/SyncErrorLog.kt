// Stands in for a MoEngage SDK log line (core module, not served): "onStartJob() : sync failed".
package sync

object SyncErrorLog : () -> Any? {
    override fun invoke(): Any? = "Core_BackgroundSync onStartJob() : sync failed"
}
