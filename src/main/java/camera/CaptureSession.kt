package camera

/** A camera capture session. */
class CaptureSession {
    /** Told about each capture of the session. */
    open class CaptureCallback
}
