package camera.core

/** CameraX's Logger under the name the camera runnables log by. */
object CameraLog {
    @JvmStatic
    fun error(tag: String, message: String) = androidx.camera.core.Logger.e(tag, message)
}
