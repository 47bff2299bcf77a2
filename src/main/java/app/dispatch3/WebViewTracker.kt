package app.dispatch3

import com.microsoft.clarity.models.observers.FramePicture
import com.microsoft.clarity.models.telemetry.ErrorType
import java.util.concurrent.LinkedBlockingQueue

/** The session recorder's web view tracker: frames wait in [frames] and are processed one by one; failures are counted by type. */
class WebViewTracker {
    @JvmField val frames = LinkedBlockingQueue<FramePicture>()
    @JvmField val processed = ArrayList<FramePicture>()
    @JvmField val errors = HashMap<ErrorType, Int>()

    fun process(frame: FramePicture) {
        processed.add(frame)
    }

    fun onError(type: ErrorType, error: Exception) {
        errors[type] = (errors[type] ?: 0) + 1
    }
}
