package cameraimpl

/** Applies settings to the camera; the last applied are [config]. */
class CameraController {
    var config: CameraConfig? = null
        private set

    fun applyConfig(config: CameraConfig) {
        this.config = config
    }
}
