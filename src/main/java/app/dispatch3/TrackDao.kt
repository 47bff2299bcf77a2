package app.dispatch3

import com.microsoft.clarity.models.observers.FramePicture
import com.microsoft.clarity.models.telemetry.ErrorType
import kotlin.jvm.internal.Ref.ObjectRef

/** The tracker's frame step's error handler: the failure is counted under the step's error type. */
class TrackDao(
    private val tracker: WebViewTracker,
    private val errorType: ObjectRef<ErrorType>,
    private val frame: ObjectRef<FramePicture>
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        tracker.onError(errorType.element, error)
    }
}
