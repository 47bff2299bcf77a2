package app.dispatch3

import com.microsoft.clarity.models.observers.FramePicture
import com.microsoft.clarity.models.telemetry.ErrorType
import kotlin.jvm.internal.Ref.ObjectRef

/** The tracker's frame step: waits for the next frame, keeps it in [frame] and processes it. */
class SongDurationDao(
    private val tracker: WebViewTracker,
    private val errorType: ObjectRef<ErrorType>,
    private val frame: ObjectRef<FramePicture>
) : () -> Unit {
    override fun invoke() {
        frame.element = tracker.frames.take()
        tracker.process(frame.element)
    }
}
