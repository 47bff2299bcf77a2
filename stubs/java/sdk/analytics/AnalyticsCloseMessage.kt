// Stands in for a log message of the MoEngage SDK's analytics handler (not served): its app-close line.
package sdk.analytics

import sdk.core.ModuleRegistry

class AnalyticsCloseMessage(private val analytics: ModuleRegistry.AnalyticsHandler) : () -> String {
    override fun invoke(): String = "Core_AnalyticsHandler onAppClose() : session active ${analytics.sessionActive}"
}
