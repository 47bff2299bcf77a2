/*
 * Reports errors through WebViewTracker.reportError and adds each serialized web view event,
 * unchanged, to the event queue shared with the other tracker listeners.
 */
package app.dispatch3

import callback.WebViewEventCallback

import com.microsoft.clarity.models.observers.SerializedWebViewEvent
import com.microsoft.clarity.models.telemetry.ErrorType

class WebViewEventListener(val tracker: WebViewTracker) : WebViewEventCallback {
    override fun onError(exception: Exception, errorType: ErrorType) {
        WebViewTracker.reportError(tracker, exception, errorType)
    }

    override fun onWebViewEvent(events: SerializedWebViewEvent) {
        tracker.eventQueue.add(events)
    }
}
