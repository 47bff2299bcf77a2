package app.dispatch2

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import cameracore.CameraInfo
import futures.FutureAdapter

/** Waits for the next capture result of the camera and fails the future if the capture fails. */
class CameraCaptureCallbacks(private val completer: FutureAdapter.Completer, private val camera: CameraInfo) :
    CameraCaptureSession.CaptureCallback() {
    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        completer.set(result)
    }

    override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: android.hardware.camera2.CaptureFailure) {
        completer.fail(IllegalStateException("Capture failed: reason ${failure.reason}"))
    }
}
