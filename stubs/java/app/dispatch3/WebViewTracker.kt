// Stands in for the Microsoft Clarity SDK's web view tracker (not served): its listeners queue the
// tracked web views' events and the user's interactions in eventQueue; errors and page script
// errors are logged.
package app.dispatch3

import android.util.Log
import com.microsoft.clarity.models.ingest.analytics.ScriptError
import com.microsoft.clarity.models.telemetry.ErrorType
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

class WebViewTracker {
    val eventQueue: Queue<Any> = ConcurrentLinkedQueue()

    companion object {
        private const val TAG = "WebViewTracker"

        @JvmStatic
        fun reportError(tracker: WebViewTracker, exception: Exception, errorType: ErrorType) {
            Log.e(TAG, "$errorType", exception)
        }

        @JvmStatic
        fun reportScriptError(tracker: WebViewTracker, event: ScriptError) {
            Log.w(TAG, "script error: $event")
        }
    }
}
