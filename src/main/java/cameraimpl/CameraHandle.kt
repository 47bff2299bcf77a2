package cameraimpl

/** A camera the preview is bound to: its details (lens facing, capture callbacks). */
fun interface CameraHandle {
    fun getDetails(): CameraDetails
}
