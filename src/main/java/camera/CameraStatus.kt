package camera

/** CameraX's CameraState, as a camera's observers are told it. */
typealias CameraStatus = androidx.camera.core.CameraState
