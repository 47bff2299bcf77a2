// Stands in for a MoEngage SDK log line (core module, not served): "onStartJob() : sync started".
package sync

object SyncStartLog : () -> Any? {
    override fun invoke(): Any? = "Core_BackgroundSync onStartJob() : sync started"
}
