/*
 * Reports errors through WebViewTracker.reportError. Each analytics event is wrapped in a
 * UserInteraction and added to the tracker's event queue, the same queue that frame pictures go
 * into.
 */
package app.dispatch3

import callback.UserInteractionCallback

import com.microsoft.clarity.models.ingest.analytics.AnalyticsEvent
import com.microsoft.clarity.models.observers.UserInteraction
import com.microsoft.clarity.models.telemetry.ErrorType

class UserInteractionListener(val tracker: WebViewTracker) : UserInteractionCallback {
    override fun onError(exception: Exception, errorType: ErrorType) {
        WebViewTracker.reportError(tracker, exception, errorType)
    }

    override fun onAnalyticsEvent(event: AnalyticsEvent) {
        tracker.eventQueue.add(UserInteraction(event))
    }
}
