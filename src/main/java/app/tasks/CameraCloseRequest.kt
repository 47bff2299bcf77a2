package app.tasks

/** A request to close a camera's capture session. */
class CameraCloseRequest(val cameraId: String)
