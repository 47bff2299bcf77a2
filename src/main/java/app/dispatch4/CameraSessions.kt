package app.dispatch4

import android.hardware.camera2.CameraCaptureSession

/** A camera's capture sessions: a holder forwards its session's state to the app's callback. */
class CameraSessions {
    class CameraSessionHolder(@JvmField val callback: CameraCaptureSession.StateCallback)

    /** A session's callback holder: its state callback hears the session's readiness. */
    class SessionCallback(@JvmField val stateCallback: CameraCaptureSession.StateCallback)
}
