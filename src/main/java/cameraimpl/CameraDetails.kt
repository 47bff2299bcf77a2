package cameraimpl

import android.hardware.camera2.CameraCaptureSession
import java.util.concurrent.Executor

/** A camera2 camera's information: the capture callbacks it tells, each on its executor. */
open class CameraDetails : cameracore.CameraInfo() {
    /** The lens's facing (0 front, 1 back), null when the camera doesn't say (an external one). */
    @JvmField
    var lensFacing: Int? = null

    fun getLensFacing(): Int? = lensFacing

    val captureCallbacks = ArrayList<Pair<Executor, CameraCaptureSession.CaptureCallback>>()

    fun addCaptureCallback(executor: Executor, callback: CameraCaptureSession.CaptureCallback) {
        captureCallbacks.add(executor to callback)
    }
}
