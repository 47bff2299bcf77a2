package capture

import java.util.concurrent.Future

/**
 * A picture request in the capture pipeline (CameraX's RequestWithCallback): whether it was aborted,
 * the capture's future, and the picture request whose executor gets the results.
 */
class CaptureRequestTracker(val pictureRequest: t0.k0_2, val captureFuture: Future<*>) {
    var isAborted = false
    var isComplete = false
        private set

    fun markComplete() {
        isComplete = true
    }
}
