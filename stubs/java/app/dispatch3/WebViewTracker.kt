// Stands in for the Microsoft Clarity SDK's web view tracker (not served): its listeners queue the
// tracked web views' events and the user's interactions in eventQueue; frames wait in frames and are
// processed one by one; error frames go to displayListeners, web views to webViewObserver (the SDK's
// web view manager); failures are counted by type, and errors and page script errors are logged.
package app.dispatch3

import android.util.Log
import com.microsoft.clarity.models.ingest.analytics.ScriptError
import com.microsoft.clarity.models.observers.FramePicture
import com.microsoft.clarity.models.telemetry.ErrorType
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.LinkedBlockingQueue

class WebViewTracker {
    val eventQueue: Queue<Any> = ConcurrentLinkedQueue()
    @JvmField val frames = LinkedBlockingQueue<FramePicture>()
    @JvmField val processed = ArrayList<FramePicture>()
    @JvmField val errors = HashMap<ErrorType, Int>()
    /** Told of each error frame; the web views' manager, once the SDK made one. */
    val displayListeners = ArrayList<callback.FrameCallback>()
    var webViewObserver: Any? = null

    fun process(frame: FramePicture) {
        processed.add(frame)
    }

    fun onError(type: ErrorType, error: Exception) {
        errors[type] = (errors[type] ?: 0) + 1
    }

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
