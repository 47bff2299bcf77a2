package app.cameras

/** Tells registered callbacks when a camera becomes available. */
class CameraAvailabilityTracker {
    /** One registered callback. */
    class CallbackEntry(@JvmField val callback: AvailabilityCallback)

    fun interface AvailabilityCallback {
        fun onCameraAvailable(cameraId: String)
    }
}
