// Stands in for a callback of the Microsoft Clarity SDK (not served): told a tracked web view's events, and of
// an error while it handled them.
package callback

import com.microsoft.clarity.models.observers.SerializedWebViewEvent
import com.microsoft.clarity.models.telemetry.ErrorType

interface WebViewEventCallback {
    fun onError(exception: Exception, errorType: ErrorType)

    fun onWebViewEvent(events: SerializedWebViewEvent)
}
