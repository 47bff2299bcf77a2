package app.util

/** The camera's state checks. */
object CameraEvents {
    @JvmStatic
    fun checkState(message: String?, condition: Boolean) {
        check(condition) { message ?: "Camera state check failed" }
    }
}
