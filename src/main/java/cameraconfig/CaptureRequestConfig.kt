package cameraconfig

import android.hardware.camera2.CameraCaptureSession

/** A still capture's request settings. */
class CaptureRequestConfig {
    class Builder {
        val captureCallbacks = ArrayList<CameraCaptureSession.CaptureCallback>()

        fun addCaptureCallback(callback: CameraCaptureSession.CaptureCallback) {
            captureCallbacks.add(callback)
        }
    }
}
