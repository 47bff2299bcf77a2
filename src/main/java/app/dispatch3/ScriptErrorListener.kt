/*
 * Passes each error and script error on to WebViewTracker's static report helpers, together with
 * the tracker this listener was built with.
 */
package app.dispatch3

import callback.ScriptErrorCallback

import com.microsoft.clarity.models.ingest.analytics.ScriptError
import com.microsoft.clarity.models.telemetry.ErrorType

class ScriptErrorListener(val tracker: WebViewTracker) : ScriptErrorCallback {
    override fun onError(exception: Exception, errorType: ErrorType) {
        WebViewTracker.reportError(tracker, exception, errorType)
    }

    override fun onScriptError(event: ScriptError) {
        WebViewTracker.reportScriptError(tracker, event)
    }
}
