package app.camera.log

/** CameraX's Logger under the name the merged dispatchers use. */
object CameraLog {
    @JvmStatic
    fun debug(tag: String, message: String) {
        androidx.camera.core.Logger.d(tag, message)
    }
}
