package cameracontrol

/** Holds the camera control's listener for the capture in progress, if any. */
class CameraControlHolder {
    @Volatile
    private var listener: CaptureListener? = null

    fun setListener(value: CaptureListener?) {
        listener = value
    }

    fun currentListener(): CaptureListener? = listener

    /** A capture's listener, which keeps the results it saw until cleared. */
    class CaptureListener {
        val results = ArrayList<Any>()

        fun clearCache() {
            results.clear()
        }
    }
}
