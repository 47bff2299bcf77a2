package app.dispatch4

/** A captured picture (CameraX's ImageProxy as the capture pipeline hands it on). */
class CapturedImage(val width: Int, val height: Int, val timestamp: Long)
