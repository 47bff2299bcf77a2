package app.dispatch4

import android.hardware.camera2.CameraCaptureSession

/** Hands a capture session's readiness to its state callback (DispatchTask kind 2). */
object CameraSessionHelper {
    @JvmStatic
    fun deliver(callback: CameraCaptureSession.StateCallback, session: CameraCaptureSession) = callback.onReady(session)
}
