// Stands in for a MoEngage SDK log line (core module, not served): "onStartJob() : sync complete".
package sync

object SyncCompleteLog : () -> Any? {
    override fun invoke(): Any? = "Core_BackgroundSync onStartJob() : sync complete"
}
