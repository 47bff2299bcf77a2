// Stands in for a callback of the Microsoft Clarity SDK (not served): told the user's analytics events, and of
// an error while it handled them.
package callback

import com.microsoft.clarity.models.ingest.analytics.AnalyticsEvent
import com.microsoft.clarity.models.telemetry.ErrorType

interface UserInteractionCallback {
    fun onError(exception: Exception, errorType: ErrorType)

    fun onAnalyticsEvent(event: AnalyticsEvent)
}
