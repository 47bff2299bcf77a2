package app.tasks

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import androidx.concurrent.futures.CallbackToFutureAdapter

/** Finishes a still capture's future with the capture's result, or fails it. */
class CompleterCaptureCallback(private val completer: CallbackToFutureAdapter.Completer<Any>) :
    CameraCaptureSession.CaptureCallback() {
    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        completer.set(result)
    }

    override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) {
        completer.setException(IllegalStateException("Capture failed: reason ${failure.reason}"))
    }
}
